/*
 * Replies with an error instead of handling the request. The reply keeps the request's reply
 * target, source and target, and goes to the sink given at construction. The machine is not
 * touched.
 */
package com.s.fallback;

import com.s.flow.RequestSink;
import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.request.ErrorPayload;
import com.s.request.Request;
import com.s.request.RequestBuilder;
import com.s.step.StepHandler;

/**
 * Answers a request that no handler of the current state takes with an error reply.
 */
public final class FallbackHandler implements StepHandler {
    private final RequestSink next;

    public FallbackHandler(RequestSink next) {
        this.next = next;
    }

    @Override
    public void handle(Request request, TransactionHost host, Machine machine) {
        RequestBuilder builder = new RequestBuilder();
        builder.replyTarget = request.replyTarget();
        builder.source = request.source();
        builder.target = request.target();
        // The text names the request's command, or reads null when it has none, so a request
        // without a command still gets a reply rather than throwing here.
        builder.payload = new ErrorPayload(new IllegalStateException(
                "Command " + (request.command() != null ? request.command().name : null) + " is not handled"));
        next.submit(builder.build());
    }
}
