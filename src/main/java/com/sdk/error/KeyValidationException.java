/*
 * Unchecked exception, built from either a message text or a cause.
 */
package com.sdk.error;

public class KeyValidationException extends RuntimeException {
    public KeyValidationException(String message) {
        super(message);
    }

    public KeyValidationException(Throwable cause) {
        super(cause);
    }
}
