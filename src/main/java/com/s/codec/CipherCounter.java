package com.s.codec;

/**
 * Cursor of a hidden-string decode, moved by the helpers it calls.
 */
public final class CipherCounter {
    public int index;
}
