package com.s.tags;

import com.gardatia.tags.EmvTag;

/**
 * Transaction flags (9C) that send the card to another interface.
 */
public final class TlvFlags extends EmvTag {
    public TlvFlags(byte[] data) {
        super(156, data);
    }

    public boolean isFloorReset() {
        return bit(0, 0x01);
    }

    public boolean isLimitCdcvm() {
        return bit(0, 0x02);
    }

    public boolean isDecline() {
        return bit(0, 0x04);
    }

    public boolean isCdcvm() {
        return bit(0, 0x08);
    }
}
