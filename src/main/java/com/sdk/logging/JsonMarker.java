/*
 * Empty interface. DefaultLogger keeps a list of values of this type.
 */
package com.sdk.logging;

public interface JsonMarker {
}
