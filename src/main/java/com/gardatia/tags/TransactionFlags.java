package com.gardatia.tags;


/**
 * ODA Status (internal), one byte.
 */
public final class TransactionFlags extends EmvTag {
    public TransactionFlags(byte[] data) {
        super(-16777197, data);
    }

    /** Bit 8: CDA selected. */
    public boolean isEnabled() {
        return bit(0, 0x80);
    }
}
