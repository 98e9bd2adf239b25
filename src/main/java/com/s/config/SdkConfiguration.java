package com.s.config;

import com.s.crypto.CryptoServices;

/**
 * The SDK's configuration; it supplies the crypto providers.
 */
public final class SdkConfiguration {
    public final CryptoServices cryptoServices;

    public SdkConfiguration(CryptoServices cryptoServices) {
        this.cryptoServices = cryptoServices;
    }
}
