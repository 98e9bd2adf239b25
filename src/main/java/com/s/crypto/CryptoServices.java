package com.s.crypto;

import com.s.fb.CryptoVerifier;

/**
 * The crypto providers the crypto handlers call.
 */
public interface CryptoServices {
    CryptoVerifier verifier();

    CardCommands cardCommands();

    AuthCommands authCommands();

    Encoder encoder();
}
