package com.sdk.tags;

/** Kernel Configuration (DF811B): b5 relay resistance protocol supported. */
public interface KernelConfiguration {

    boolean supportsRelayResistance();
}
