/*
 * Reads byte arrays as unsigned big-endian numbers.
 */
package com.s.util;

/**
 * Bytes read as an unsigned big-endian number.
 */
public final class Codec {
    private Codec() {
    }

    public static int toInt(byte[] bytes) {
        // With more than four bytes, only the low 32 bits are kept.
        return (int) toLong(bytes);
    }

    public static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            // For example, {0x01, 0xFF} gives 0x01FF = 511; the mask keeps a byte from going
            // negative.
            value = value << 8 | b & 0xFF;
        }
        return value;
    }
}
