package com.sdk.checks;

import com.s.gn.Assessment;
import com.sdk.crypto.CryptoProvider;

import java.util.Arrays;

/**
 * 
 */
public final class HashCheck implements Assessment<Boolean> {
    private final byte[] data;
    private final byte[] hash;
    private final CryptoProvider provider;

    public HashCheck(byte[] data, byte[] hash, CryptoProvider provider) {
        this.data = data;
        this.hash = hash;
        this.provider = provider;
    }

    @Override
    public Boolean performAssessment() {
        return Arrays.equals(provider.hash(data), hash);
    }
}
