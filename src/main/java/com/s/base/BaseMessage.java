package com.s.base;

/** A message with optional text. */
public class BaseMessage {
    private final String text;

    public BaseMessage() {
        this(null);
    }

    public BaseMessage(String text) {
        this.text = text;
    }
}
