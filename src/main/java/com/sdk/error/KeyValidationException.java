package com.sdk.error;

/**
 * A public key certificate failed to parse or to pass its checks.
 */
public final class KeyValidationException extends RuntimeException {

    public KeyValidationException(String message) {
        super(message);
    }

    public KeyValidationException(Exception cause) {
        super(cause);
    }
}
