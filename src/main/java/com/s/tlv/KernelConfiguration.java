package com.s.tlv;

/** Kernel Configuration (DF811B). */
public final class KernelConfiguration extends com.s.tags.KernelConfiguration {
    public KernelConfiguration(byte[] value) {
        super(value);
    }
}
