package com.sdk.message;

/**
 * Result of a failed exchange.
 */
public final class ErrorResult {
    public final Exception error;

    public ErrorResult(Exception error) {
        this.error = error;
    }
}
