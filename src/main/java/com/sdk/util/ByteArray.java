/*
 * Wraps a byte array without copying it and formats it as upper-case hex, two digits per byte.
 */
package com.sdk.util;

/** Hex view of a byte array. */
public final class ByteArray {
    private final byte[] bytes;

    private ByteArray(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteArray of(byte[] bytes) {
        return new ByteArray(bytes);
    }

    public String format() {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking makes -1 print as FF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
