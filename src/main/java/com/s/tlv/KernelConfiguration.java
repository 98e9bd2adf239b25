package com.s.tlv;

import com.gardatia.tags.TlvRecord;

/** Kernel Configuration (DF811B); bit 40 of the first byte set means EMV mode is not supported. */
public final class KernelConfiguration extends TlvRecord {
    public KernelConfiguration(byte[] value) {
        super(0xDF811B, value, null);
    }

    /** EMV mode is supported. */
    public boolean isEnabled() {
        return (value[0] & 0x40) == 0;
    }
}
