package com.s.tags;

import com.gardatia.tags.EmvTag;

/**
 * Kernel Configuration (DF811B), one byte.
 */
public final class KernelConfiguration extends EmvTag {
    public KernelConfiguration(byte[] data) {
        super(14647579, data);
    }

    /** Bit 6: on-device cardholder verification supported. */
    public boolean isEnabled() {
        return bit(0, 0x20);
    }
}
