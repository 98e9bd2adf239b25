package com.s.tags;

import com.gardatia.tags.EmvTag;

/**
 * Relay resistance figures (DF8302): byte 2 the exponent, bytes 3-4 the code.
 */
public final class CurrencyCodeRecord extends EmvTag {
    public CurrencyCodeRecord(byte[] data) {
        super(14648066, data);
    }
}
