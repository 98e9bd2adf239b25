package com.s.request;

import com.s.state.StateId;

/**
 * Collects the parts of a request; build() makes it.
 */
public final class RequestBuilder {
    public StateId nextState;
    public StateId machine;
    public StateId command;
    public Object payload;
    public StateId replyTarget;
    public StateId source;
    public StateId target;
    public StateId secondaryTarget;

    public Request build() {
        return new Request(this);
    }
}
