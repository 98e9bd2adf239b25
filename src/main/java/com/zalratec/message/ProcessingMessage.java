package com.zalratec.message;

/**
 * A message of the contactless entry point: a command for the card, the card's reply, or data
 * for the next step.
 */
public final class ProcessingMessage {
    private final Object content;

    public ProcessingMessage(Object content) {
        this.content = content;
    }

    public Object content() {
        return content;
    }
}
