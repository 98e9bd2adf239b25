package com.sdk.checks;

import com.sdk.crypto.CryptoProvider;
import com.sdk.validation.Validator;

import java.util.Arrays;

/** The hash of the data must equal the hash carried in the certificate. */
public final class HashCheck implements Validator<Boolean> {
    private final byte[] data;
    private final byte[] expected;
    private final CryptoProvider provider;

    public HashCheck(byte[] data, byte[] expected, CryptoProvider provider) {
        this.data = data;
        this.expected = expected;
        this.provider = provider;
    }

    @Override
    public Boolean validate() {
        return Arrays.equals(provider.hash(data), expected);
    }
}
