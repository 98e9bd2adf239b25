package com.s.util;

import com.zalratec.bytes.ByteArray;

/**
 * A numeric value written as its digits, two to a byte.
 */
public final class ByteValue {
    public final byte[] bytes;

    private ByteValue(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteValue of(String digits) {
        return new ByteValue(ByteArray.fromHex(digits).toByteArray());
    }
}
