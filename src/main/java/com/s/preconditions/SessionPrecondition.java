package com.s.preconditions;

import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.ha.TransactionHost;

/** The session is ready: its outcome flow has been set up. */
public final class SessionPrecondition implements Assessment<Boolean> {
    private final TransactionSession session;

    public SessionPrecondition(TransactionHost host) {
        session = (TransactionSession) host.getTransactionData();
    }

    @Override
    public Boolean performAssessment() {
        return session.paymentFlow.outcome != null;
    }
}
