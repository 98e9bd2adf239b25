/*
 * A checked exception; each constructor passes its message and cause straight to Exception's.
 */
package com.s.exception;

public class ResponseParseException extends Exception {
    public ResponseParseException() {
    }

    public ResponseParseException(String message) {
        super(message);
    }

    public ResponseParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
