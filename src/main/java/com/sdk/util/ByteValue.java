package com.sdk.util;

/**
 * Bytes of a value.
 */
public final class ByteValue {
    private final byte[] bytes;

    private ByteValue(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteValue of(byte[] bytes) {
        return new ByteValue(bytes);
    }

    public byte[] bytes() {
        return bytes;
    }
}
