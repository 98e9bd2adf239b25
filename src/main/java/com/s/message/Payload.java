package com.s.message;

/**
 * Message content carrying the exception a state failed with.
 */
public final class Payload {
    public final Exception exception;

    public Payload(Exception exception) {
        this.exception = exception;
    }
}
