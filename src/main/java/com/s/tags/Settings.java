package com.s.tags;

import com.gardatia.tags.EmvTag;

/**
 * Application Interchange Profile (82), two bytes.
 */
public final class Settings extends EmvTag {
    public Settings(byte[] data) {
        super(130, data);
    }

    /** Byte 1, bit 1: CDA supported. */
    public boolean isEnabled() {
        return bit(0, 0x01);
    }
}
