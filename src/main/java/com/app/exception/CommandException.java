/*
 * Command-level ProcessingException; only the message constructor is reachable from outside the
 * class.
 */
package com.app.exception;

public final class CommandException extends ProcessingException {

    private CommandException() {
        this(null);
    }

    public CommandException(String message) {
        super(message);
    }
}
