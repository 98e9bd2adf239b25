package com.s.tags;

import com.gardatia.tags.EmvTag;

/**
 * Terminal Verification Results (95), five bytes.
 */
public final class CardData extends EmvTag {
    public CardData(byte[] data) {
        super(149, data);
    }

    /** Byte 1, bit 3: CDA failed, so no CDA is asked of the card. */
    public boolean isCheckRequired() {
        return bit(0, 0x04);
    }

    /** Byte 5, bit 2: relay resistance performed, whose figures are then shown. */
    public boolean isCurrencyPromptNeeded() {
        return bit(4, 0x02);
    }
}
