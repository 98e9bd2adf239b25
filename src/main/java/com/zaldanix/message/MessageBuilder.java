package com.zaldanix.message;

import com.zaldanix.state.State;

/**
 * Collects the parts of a message; build() makes it.
 */
public final class MessageBuilder {
    public Object payload;
    public State state;
    public State sourceState;
    public State event;

    public Message build() {
        return new Message(payload, state, sourceState, event);
    }
}
