/*
 * Holds a component, name and version in an immutable object; because the constructor is private,
 * callers outside the class can get one only through the static create factory.
 */
package com.sdk.tracking;

/** Tracker tagged with a component, class name and version. */
public class Tracker {
    private final String component;
    private final String name;
    private final String version;

    private Tracker(String component, String name, String version) {
        this.component = component;
        this.name = name;
        this.version = version;
    }

    public static Tracker create(String component, String name, String version) {
        return new Tracker(component, name, version);
    }
}
