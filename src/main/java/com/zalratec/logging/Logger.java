/*
 * Holds the component, class name and version that a logger is tagged with. Instances come only
 * from create, because the constructor is private.
 */
package com.zalratec.logging;

/** Logger tagged with a component, class name and version. */
public class Logger {
    private final String component;
    private final String name;
    private final String version;

    private Logger(String component, String name, String version) {
        this.component = component;
        this.name = name;
        this.version = version;
    }

    public static Logger create(String component, String name, String version) {
        return new Logger(component, name, version);
    }
}
