package com.s.decoding;

/**
 * Shared state of the XOR string decoding loop.
 */
public final class XorDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static int offset;

    private XorDecoderState() {
    }

    /** The first decoding pass over the text; it rests on hidden key data. */
    public static char[] prepare(long key, char[] chars, int seed) {
        throw new UnsupportedOperationException("Decoding needs hidden data that is not available");
    }
}
