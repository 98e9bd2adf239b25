/*
 * An immutable triple of strings. The constructor is private, so instances come only from the
 * static factory, and the class declares no accessors for the stored values.
 */
package com.s.meta;

/** Which product, component and version something belongs to. */
public final class ComponentInfo {
    private final String product;
    private final String component;
    private final String version;

    private ComponentInfo(String product, String component, String version) {
        this.product = product;
        this.component = component;
        this.version = version;
    }

    public static ComponentInfo of(String product, String component, String version) {
        return new ComponentInfo(product, component, version);
    }
}
