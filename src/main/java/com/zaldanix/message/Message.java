package com.zaldanix.message;

import com.zaldanix.state.State;

/**
 * A message of a step's machine: the event it carries, the state it is for, the state it came from
 * and its payload. Made by MessageBuilder.
 */
public final class Message {
    private final Object payload;
    private final State state;
    private final State sourceState;
    private final State event;

    Message(Object payload, State state, State sourceState, State event) {
        this.payload = payload;
        this.state = state;
        this.sourceState = sourceState;
        this.event = event;
    }

    public Object getPayload() {
        return payload;
    }

    public State getState() {
        return state;
    }

    public State getSourceState() {
        return sourceState;
    }

    public State getEvent() {
        return event;
    }
}
