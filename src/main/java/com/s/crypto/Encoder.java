package com.s.crypto;

/**
 * Answers the random-number command: the given count of random bytes.
 */
public interface Encoder {
    byte[] encode(int count);
}
