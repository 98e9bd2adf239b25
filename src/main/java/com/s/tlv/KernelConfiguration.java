package com.s.tlv;

import com.gardatia.tags.EmvTag;

/** Kernel Configuration (DF811B); bit 40 of the first byte set means EMV mode is not supported. */
public final class KernelConfiguration extends EmvTag {
    public KernelConfiguration(byte[] value) {
        super(0xDF811B, value, null);
    }

    /** EMV mode is supported. */
    public boolean isEnabled() {
        return (value.get(0) & 0x40) == 0;
    }
}
