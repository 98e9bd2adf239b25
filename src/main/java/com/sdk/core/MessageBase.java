package com.sdk.core;

/**
 * Base of SDK messages, with an optional text.
 */
public class MessageBase {
    private final String message;

    public MessageBase() {
        this(null);
    }

    public MessageBase(String message) {
        this.message = message;
    }
}
