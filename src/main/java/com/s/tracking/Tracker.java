package com.s.tracking;

/**
 * Logger of one SDK component, named by module tag, class name and version.
 */
public final class Tracker {
    public final String tag;
    public final String name;
    public final String version;

    private Tracker(String tag, String name, String version) {
        this.tag = tag;
        this.name = name;
        this.version = version;
    }

    public static Tracker create(String tag, String name, String version) {
        return new Tracker(tag, name, version);
    }
}
