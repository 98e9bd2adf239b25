package com.s.tags;

import com.gardatia.tags.EmvTag;

/**
 * Kernel Configuration (DF811B), one byte.
 */
public class KernelConfiguration extends EmvTag implements Socket {
    public KernelConfiguration(byte[] data) {
        super(14647579, data);
    }

    /** Bit 6: on-device cardholder verification supported. */
    public boolean isEnabled() {
        return bit(0, 0x20);
    }

    /** Bit 8 set: mag-stripe mode contactless transactions not supported. */
    @Override
    public boolean isMagstripeSupported() {
        return !bit(0, 0x80);
    }
}
