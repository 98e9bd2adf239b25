/*
 * Holds the parts of one request, read once from a RequestBuilder into final fields; the getters
 * return them unchanged, and any part the builder left unset is null.
 */
package com.s.request;

import com.s.identity.Identifier;

/**
 * A request between machine services, made by RequestBuilder.
 */
public final class Request {
    private final Identifier nextState;
    private final Identifier machine;
    private final Identifier command;
    /**
     * Typed as Object, so any payload class, such as EmptyPayload or ErrorPayload, can travel in
     * it.
     */
    private final Object payload;
    private final Identifier replyTarget;
    private final Identifier source;
    private final Identifier target;
    private final Identifier secondaryTarget;

    /**
     * Package-private, so requests are made through RequestBuilder.build(); assigning a builder
     * field afterwards does not change a request already built.
     */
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

    public Identifier nextState() {
        return nextState;
    }

    public Identifier machine() {
        return machine;
    }

    public Identifier command() {
        return command;
    }

    public Object payload() {
        return payload;
    }

    public Identifier replyTarget() {
        return replyTarget;
    }

    public Identifier source() {
        return source;
    }

    public Identifier target() {
        return target;
    }

    public Identifier secondaryTarget() {
        return secondaryTarget;
    }
}
