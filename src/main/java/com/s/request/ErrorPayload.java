package com.s.request;

/**
 * The payload of a reply that tells of a failure.
 */
public final class ErrorPayload {
    public final Exception exception;

    public ErrorPayload(Exception exception) {
        this.exception = exception;
    }
}
