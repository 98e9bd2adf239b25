package com.s.tags;

import com.gardatia.tags.EmvTag;

/**
 * Third Party Data (9F6E).
 */
public final class Capability extends EmvTag {
    public Capability(byte[] data) {
        super(40814, data);
    }

    /** Byte 1, bit 8: the device asks the terminal to decline rather than try another interface. */
    public boolean isDeclineRequired() {
        return bit(0, 0x80);
    }
}
