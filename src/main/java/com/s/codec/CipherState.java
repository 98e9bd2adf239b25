package com.s.codec;

/**
 * Cursor state of a hidden-string decode: the helpers it calls read and move these fields.
 */
public final class CipherState {
    public int index;
    public char current;
}
