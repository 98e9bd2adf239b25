package com.s.bytes;

import java.util.Arrays;

/**
 * Byte helpers for BER-TLV tags and for wiping sensitive data.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** A first tag byte whose low five bits are all set is followed by more tag bytes. */
    public static boolean hasSubsequentTagBytes(byte first) {
        return (first & 0x1F) == 0x1F;
    }

    /**
     * The number of subsequent tag bytes at the start of bytes: each with bit 8 set is followed by
     * another, and the first without it is the last.
     */
    public static int countSubsequentTagBytes(byte[] bytes) {
        int count = 0;
        while (count < bytes.length) {
            count++;
            if ((bytes[count - 1] & 0x80) == 0) {
                break;
            }
        }
        return count;
    }

    /** Overwrites the array with zeros. */
    public static void wipe(byte[] bytes) {
        Arrays.fill(bytes, (byte) 0);
    }
}
