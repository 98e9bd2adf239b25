package com.zalratec.logging;

/**
 * Logger of one SDK component, named by module tag, class name and version.
 */
public final class SdkLogger {
    public final String tag;
    public final String name;
    public final String version;

    private SdkLogger(String tag, String name, String version) {
        this.tag = tag;
        this.name = name;
        this.version = version;
    }

    public static SdkLogger create(String tag, String name, String version) {
        return new SdkLogger(tag, name, version);
    }
}
