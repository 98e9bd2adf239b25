package com.s.bytes;

public final class ByteArrays {
    private ByteArrays() {
    }

    /**
     * Compares count bytes of each, as unsigned big-endian numbers: 1 when the first is greater,
     * -1 when it is smaller, 0 when equal.
     */
    public static int compare(byte[] first, int firstOffset, byte[] second, int secondOffset, int count) {
        for (int i = 0; i < count; i++) {
            int a = first[firstOffset + i] & 0xFF;
            int b = second[secondOffset + i] & 0xFF;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }
}
