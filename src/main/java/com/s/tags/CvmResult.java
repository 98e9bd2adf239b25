package com.s.tags;

import com.gardatia.tags.EmvTag;
import com.s.emv3.CryptogramType;

/**
 * Cryptogram Information Data (9F27): the AC type the card gave, in bits 8-7.
 */
public final class CvmResult extends EmvTag {
    public CvmResult(byte[] data) {
        super(40743, data);
    }

    public CryptogramType getType() {
        return acType(data[0]);
    }

    /** The card gave a TC. */
    public boolean isApproved() {
        return getType() == CryptogramType.TC;
    }

    /** The card gave an ARQC. */
    public boolean isOnlineRequest() {
        return getType() == CryptogramType.ARQC;
    }

    /** The card gave a TC or an ARQC. */
    public boolean hasDecision() {
        return getType() != CryptogramType.AAC;
    }

    /** The card gave the type asked or a lower one (AAC below ARQC below TC, the enum's order), never a higher one. */
    public boolean matches(CryptogramType type) {
        return getType() != null && getType().compareTo(type) <= 0;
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
