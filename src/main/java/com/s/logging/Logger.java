/*
 * Holds a component's area, class name and version. The private constructor leaves create as the
 * only way to make one.
 */
package com.s.logging;

/**
 * The logger of a component (area, class name, version).
 */
public final class Logger {
    private final String area;
    private final String name;
    private final String version;

    private Logger(String area, String name, String version) {
        this.area = area;
        this.name = name;
        this.version = version;
    }

    public static Logger create(String area, String name, String version) {
        return new Logger(area, name, version);
    }
}
