package com.s.cipher;

/**
 * State of a string decoding loop: its key and the position the loop has reached.
 */
public final class CipherState {
    public int key;
    public int index;
}
