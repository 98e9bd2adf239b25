package com.s.payload;

import com.s.crypto.Command;

/**
 * A command carried by a reply.
 */
public final class CommandPart {
    public final Command command;

    public CommandPart(Command command) {
        this.command = command;
    }
}
