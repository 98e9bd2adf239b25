package com.sdk.crypto;

/**
 * Hash function used to check a recovered certificate (SHA-1 for EMV certificates).
 */
public interface CryptoProvider {

    byte[] hash(byte[] data);
}
