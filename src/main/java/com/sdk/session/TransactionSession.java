package com.sdk.session;

import com.s.ha.TransactionHost;

/**
 * One card session and the configuration its messages are built with.
 */
public class TransactionSession implements TransactionHost {
    public SessionConfiguration configuration;

    public TransactionSession(SessionConfiguration configuration) {
        this.configuration = configuration;
    }
}
