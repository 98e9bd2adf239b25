package com.s.flow;

import com.s.request.Request;

/**
 * Takes the requests (and replies) a handler sends on.
 */
public interface RequestSink {
    void submit(Request request);
}
