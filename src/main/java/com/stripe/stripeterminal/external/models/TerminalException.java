package com.stripe.stripeterminal.external.models;

/** A failed Terminal operation, with the message to show. */
public class TerminalException extends Exception {
    public TerminalException(String errorMessage) {
        super(errorMessage);
    }

    public TerminalException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
