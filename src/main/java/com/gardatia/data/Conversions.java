package com.gardatia.data;

public final class Conversions {
    private Conversions() {
    }

    /** Big-endian bytes of s, as the status word is stored. */
    public static byte[] fromShort(short s) {
        return new byte[]{(byte) (s >> 8), (byte) s};
    }
}
