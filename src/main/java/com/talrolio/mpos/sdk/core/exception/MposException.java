package com.talrolio.mpos.sdk.core.exception;

/**
 * Checked exception of the SDK, wrapping the failure that caused it.
 */
public class MposException extends Exception {

    public MposException(Exception cause) {
        super(cause);
    }

    public MposException(Throwable cause) {
        super(cause);
    }

    public MposException(String message) {
        super(message);
    }
}
