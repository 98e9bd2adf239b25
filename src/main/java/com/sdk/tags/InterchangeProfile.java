package com.sdk.tags;

/** Application Interchange Profile (82): byte 2, b1 relay resistance protocol supported. */
public interface InterchangeProfile {

    boolean supportsRelayResistance();
}
