package com.s.tags;

import com.gardatia.tags.EmvTag;
import com.s.emv3.CryptogramType;

/**
 * AC Type the kernel asks of the card (internal), one byte: the AC type in bits 8-7.
 */
public final class TransactionHostState extends EmvTag {
    public TransactionHostState(byte[] data) {
        super(-16777204, data);
    }

    public CryptogramType getType() {
        return acType(data[0]);
    }

    /** The AC type is AAC. */
    public boolean isActive() {
        return getType() == CryptogramType.AAC;
    }

    /** Sets the AC type to AAC. */
    public void update() {
        data[0] = (byte) (data[0] & 0x3F | CryptogramType.AAC.getCode());
    }

    private static CryptogramType acType(byte b) {
        for (CryptogramType type : CryptogramType.values()) {
            if (type.getCode() == (byte) (b & 0xC0)) {
                return type;
            }
        }
        return null;
    }
}
