package com.s.cipher;

/**
 * Cursor state of a hidden-string decode: the helpers it calls read and move these fields.
 */
public final class CharCipherState {
    public int index;
    public char value;
}
