package com.s.bytes;

import com.s.ds.HexKt;

/**
 * BER-TLV length fields.
 */
public final class LengthEncoder {
    private LengthEncoder() {
    }

    /** The length field of a value of length bytes. */
    public static ByteString ofLength(int length) {
        return ByteString.of(HexKt.encodeLength(length));
    }
}
