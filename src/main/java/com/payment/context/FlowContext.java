package com.payment.context;

import com.s.ez.ApplicationHandler;

/** What a flow attaches to: the application's handler. */
public final class FlowContext {
    public final ApplicationHandler handler;

    public FlowContext(ApplicationHandler handler) {
        this.handler = handler;
    }
}
