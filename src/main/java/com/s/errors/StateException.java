/*
 * A checked exception that carries only a message and adds nothing to Exception.
 */
package com.s.errors;

public class StateException extends Exception {
    public StateException(String message) {
        super(message);
    }
}
