package com.s.flow;

/**
 * Supplies information about the SDK to a component.
 */
public interface SdkInfoProvider {
}
