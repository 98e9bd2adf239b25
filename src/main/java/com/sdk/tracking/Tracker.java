package com.sdk.tracking;

/**
 * Tags a component with its product, class name and version.
 */
public final class Tracker {
    private final String product;
    private final String name;
    private final String version;

    private Tracker(String product, String name, String version) {
        this.product = product;
        this.name = name;
        this.version = version;
    }

    public static Tracker create(String product, String name, String version) {
        return new Tracker(product, name, version);
    }
}
