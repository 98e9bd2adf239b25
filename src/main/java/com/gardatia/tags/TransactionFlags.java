package com.gardatia.tags;

/**
 * Kernel flags record (FF000013): bit 01 of the first byte enables the CVM rule check, bit 02
 * asks for offline data authentication.
 */
public final class TransactionFlags extends EmvTag {
    public TransactionFlags(byte[] value) {
        super(0xFF000013, value, null);
    }

    public boolean isEnabled() {
        return (value.get(0) & 0x01) != 0;
    }

    public boolean isOdaRequested() {
        return (value.get(0) & 0x02) != 0;
    }
}
