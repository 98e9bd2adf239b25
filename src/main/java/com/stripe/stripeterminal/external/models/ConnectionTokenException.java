package com.stripe.stripeterminal.external.models;

/** The app could not supply a connection token. */
public class ConnectionTokenException extends Exception {
    public ConnectionTokenException(String message) {
        super(message);
    }
}
