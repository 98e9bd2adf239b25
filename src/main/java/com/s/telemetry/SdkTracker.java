package com.s.telemetry;

/**
 * Logger of one SDK component, named by module tag, class name and version.
 */
public final class SdkTracker {
    public final String tag;
    public final String name;
    public final String version;

    private SdkTracker(String tag, String name, String version) {
        this.tag = tag;
        this.name = name;
        this.version = version;
    }

    public static SdkTracker create(String tag, String name, String version) {
        return new SdkTracker(tag, name, version);
    }
}
