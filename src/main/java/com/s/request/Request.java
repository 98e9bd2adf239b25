package com.s.request;

import com.s.state.StateId;

/**
 * A request between machine services, made by RequestBuilder.
 */
public final class Request {
    private final StateId nextState;
    private final StateId machine;
    private final StateId command;
    private final Object payload;
    private final StateId replyTarget;
    private final StateId source;
    private final StateId target;
    private final StateId secondaryTarget;

    Request(RequestBuilder builder) {
        this.nextState = builder.nextState;
        this.machine = builder.machine;
        this.command = builder.command;
        this.payload = builder.payload;
        this.replyTarget = builder.replyTarget;
        this.source = builder.source;
        this.target = builder.target;
        this.secondaryTarget = builder.secondaryTarget;
    }

    public StateId nextState() {
        return nextState;
    }

    public StateId machine() {
        return machine;
    }

    public StateId command() {
        return command;
    }

    public Object payload() {
        return payload;
    }

    public StateId replyTarget() {
        return replyTarget;
    }

    public StateId source() {
        return source;
    }

    public StateId target() {
        return target;
    }

    public StateId secondaryTarget() {
        return secondaryTarget;
    }
}
