package com.payment.context;

import com.payment.handler.ResultSource;

/** A result source over a flow's configuration. */
public final class BasicResultSource implements ResultSource {
    public final Object config;

    public BasicResultSource(Object config) {
        this.config = config;
    }
}
