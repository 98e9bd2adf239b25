package com.s.account;

import com.s.hc.ConnectionCallback;

/**
 * Logic of account sessions: the connection callback and the message builders they use.
 */
public final class AccountLogic {
    public final ConnectionCallback connectionCallback;
    public final Builders builders;

    public AccountLogic(ConnectionCallback connectionCallback, Builders builders) {
        this.connectionCallback = connectionCallback;
        this.builders = builders;
    }

    public interface Builders {
        Object emptyMessageBuilder();
    }
}
