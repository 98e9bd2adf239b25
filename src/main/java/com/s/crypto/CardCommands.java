package com.s.crypto;

/**
 * Digests of a slice (bytes, offset, length): readRecord answers SHA-1, authenticate SHA-256 and
 * sign MD5.
 */
public interface CardCommands {
    byte[] readRecord(byte[] data, int offset, int length);

    byte[] authenticate(byte[] data, int offset, int length);

    byte[] sign(byte[] data, int offset, int length);
}
