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

    /** The shortest big-endian bytes of a non-negative int, at least one. */
    public static ByteValue of(int value) {
        int length = 1;
        while (length < 4 && (value >>> (8 * length)) != 0) {
            length++;
        }
        return new ByteValue(Numbers.toBytes(value, length));
    }

    /** The bytes as upper-case hex. */
    public String format() {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    public byte[] bytes() {
        return bytes;
    }
}
