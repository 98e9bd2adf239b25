package com.s.request;

import com.s.identity.Identifier;

/**
 * Collects the parts of a request; build() makes it.
 */
public final class RequestBuilder {
    public Identifier nextState;
    public Identifier machine;
    public Identifier command;
    public Object payload;
    public Identifier replyTarget;
    public Identifier source;
    public Identifier target;
    public Identifier secondaryTarget;

    public Request build() {
        return new Request(this);
    }
}
