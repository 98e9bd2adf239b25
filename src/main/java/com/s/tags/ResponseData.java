package com.s.tags;

import com.gardatia.tags.EmvTag;
import com.s.emv3.CryptogramType;

/**
 * Reference Control Parameter (DF8114), one byte: AC type in bits 8-7, CDA signature requested in bit 5; bit 1 marks an error found in the card's reply.
 */
public final class ResponseData extends EmvTag {
    public ResponseData(byte[] data) {
        super(14647572, data);
    }

    public CryptogramType getType() {
        return acType(data[0]);
    }

    public void setType(CryptogramType type) {
        data[0] = (byte) (data[0] & 0x3F | type.getCode());
    }

    public boolean isCdaRequested() {
        return bit(0, 0x10);
    }

    public void setCdaRequested(boolean requested) {
        setBit(0, 0x10, requested);
    }

    public boolean hasError() {
        return bit(0, 0x01);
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
