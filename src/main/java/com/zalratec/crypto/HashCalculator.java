/*
 * Hashes bytes with SHA-1 through MessageDigest. Each call gets a new digest instance, so calls
 * share no digest state.
 */
package com.zalratec.crypto;

import com.sdk.crypto.CryptoProvider;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** SHA-1, the hash of EMV offline data authentication. */
public class HashCalculator implements CryptoProvider {
    @Override
    public byte[] hash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this unchecked wrap is not expected in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
