package com.runtime.text;

/** Loop state of a hidden-string decode. */
public final class CipherState {
    public int index;
    public int offset;

    /** The cipher is hidden data, so this always throws. */
    public static char[] decrypt(long key, char[] text, int position) {
        throw new IllegalStateException("text at " + position + " is readable only through hidden data");
    }
}
