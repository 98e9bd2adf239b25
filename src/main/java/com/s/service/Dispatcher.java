/*
 * While waiting is non-null, dispatch adds to it; start drains it and then nulls it, after which
 * dispatch delivers at once, outside the lock.
 */
package com.s.service;

import com.s.core.ServiceBroker;
import com.s.flow.RequestSink;
import com.s.request.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a service's requests and replies through the broker; what is sent before start() waits
 * until then.
 */
public final class Dispatcher implements RequestSink {
    private final ServiceBroker broker;
    private List<Request> waiting = new ArrayList<>();

    Dispatcher(ServiceBroker broker) {
        this.broker = broker;
    }

    public void start() {
        // Loops because requests may arrive while a batch is delivered; only an empty batch ends
        // buffering, so none is left queued.
        while (true) {
            List<Request> queued;
            synchronized (this) {
                queued = waiting;
                // A later start call sees null and returns at once.
                if (queued == null || queued.isEmpty()) {
                    waiting = null;
                    return;
                }
                waiting = new ArrayList<>();
            }
            queued.forEach(broker::deliver);
        }
    }

    public void dispatch(Request request) {
        synchronized (this) {
            if (waiting != null) {
                waiting.add(request);
                return;
            }
        }
        broker.deliver(request);
    }

    @Override
    public void submit(Request request) {
        dispatch(request);
    }
}
