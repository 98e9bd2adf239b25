package com.gardatia.cipher;

/**
 * Loop state of StatusTag's string decoder. The key schedule that prepare would apply is part of
 * the hidden data, so prepare refuses.
 */
public class DecodeState {
    public int index;
    public int offset;

    public static char[] prepare(long key, char[] chars, int seed) {
        throw new UnsupportedOperationException("DecodeState.prepare needs hidden key data");
    }
}
