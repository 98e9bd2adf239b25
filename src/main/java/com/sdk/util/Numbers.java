/*
 * toBytes writes the low length bytes of value, padding with zeros at the front; toInt reads bytes
 * back, and only the last four survive its shifts.
 */
package com.sdk.util;

/** Big-endian unsigned conversions between ints and bytes. */
public final class Numbers {
    private Numbers() {
    }

    public static byte[] toBytes(int value, int length) {
        byte[] bytes = new byte[length];
        // Fills from the end: 0x1234 with length 3 gives 00 12 34.
        for (int i = length - 1; i >= 0; i--, value >>>= 8) {
            bytes[i] = (byte) value;
        }
        return bytes;
    }

    public static int toInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = value << 8 | (b & 0xFF);
        }
        return value;
    }
}
