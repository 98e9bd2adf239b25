/*
 * Gives Kernel Configuration the SDK's view, reading relay-resistance support from one bit of its
 * first byte.
 */
package com.s.tlv;

/** Kernel Configuration (DF811B). */
public final class KernelConfiguration extends com.s.tags.KernelConfiguration implements com.sdk.tags.KernelConfiguration {
    public KernelConfiguration(byte[] value) {
        super(value);
    }

    /** Bit 5. */
    @Override
    public boolean supportsRelayResistance() {
        return bit(0, 0x10);
    }
}
