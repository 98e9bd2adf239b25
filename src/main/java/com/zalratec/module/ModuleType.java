/*
 * Kinds of service module; DEFAULT is the only kind, and defaultType returns it.
 */
package com.zalratec.module;

public enum ModuleType {
    DEFAULT;

    public static ModuleType defaultType() {
        return DEFAULT;
    }
}
