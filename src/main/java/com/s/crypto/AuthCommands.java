package com.s.crypto;

/**
 * Decrypts data with a public key (data, then the two key parts).
 */
public interface AuthCommands {
    byte[] encode(byte[] data, byte[] first, byte[] second);
}
