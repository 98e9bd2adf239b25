package com.sdk.crypto;

/** Hash function used by certificate checks. */
public interface CryptoProvider {
    byte[] hash(byte[] data);
}
