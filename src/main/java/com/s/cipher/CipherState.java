package com.s.cipher;

/**
 * Counter state shared by a string-decoding loop and the methods it calls.
 */
public final class CipherState {
    public int key;
    public int index;
}
