/*
 * Checked exception that carries only a message, thrown by DateUtils when it gets a bad date.
 */
package com.s.dateerror;

public final class DateException extends Exception {
    public DateException(final String message) {
        super(message);
    }
}
