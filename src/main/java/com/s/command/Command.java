package com.s.command;

import com.s.hc.ConnectionCallback;

import java.util.function.Consumer;

/**
 * Bytes sent on by a state: a card command, or a process message to the terminal. A card command
 * names where the card's answer goes.
 */
public final class Command {
    private final byte[] bytes;
    private final Consumer<ConnectionCallback> replyTo;

    public Command(byte[] bytes, Consumer<ConnectionCallback> replyTo) {
        this.bytes = bytes;
        this.replyTo = replyTo;
    }

    public byte[] toBytes() {
        return bytes;
    }

    /** Hands the answer to the sender; a message that expects none drops it. */
    public void reply(ConnectionCallback answer) {
        if (replyTo != null) {
            replyTo.accept(answer);
        }
    }
}
