package com.s.logging;

/**
 * Logger of one SDK component, named by module tag, class name and version.
 */
public final class Tracer {
    public final String tag;
    public final String name;
    public final String version;

    private Tracer(String tag, String name, String version) {
        this.tag = tag;
        this.name = name;
        this.version = version;
    }

    public static Tracer create(String tag, String name, String version) {
        return new Tracer(tag, name, version);
    }
}
