/*
 * Marker type for the builders kept per kernel in ProcessMessageBuilders; it declares no methods.
 */
package com.s.builders;

public interface ProcessMessageBuilder {
}
