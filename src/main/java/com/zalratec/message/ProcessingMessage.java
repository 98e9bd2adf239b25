package com.zalratec.message;

/**
 * A message of the contactless entry point: a command for the card, the card's reply, or data
 * for the next step, carried as the message's payload.
 */
public final class ProcessingMessage {
    public Object payload;

    public ProcessingMessage(Object content) {
        this.payload = content;
    }

    public Object content() {
        return payload;
    }
}
