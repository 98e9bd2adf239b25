package com.sdk.util;

import com.s.ds.Codec;

/**
 * Byte array wrapper for log text.
 */
public final class ByteArray {
    private final byte[] bytes;

    private ByteArray(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteArray of(byte[] bytes) {
        return new ByteArray(bytes);
    }

    /**
     * Upper-case hex of the bytes; "null" for a null array.
     */
    public String format() {
        return bytes == null ? "null" : Codec.bytesToHex(bytes);
    }
}
