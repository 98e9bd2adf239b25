package com.s.preconditions;

import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.ha.TransactionHost;

/** An application is selected: the card store holds its DF name (84). */
public final class ApplicationPrecondition implements Assessment<Boolean> {
    private final TransactionSession session;

    public ApplicationPrecondition(TransactionHost host) {
        session = (TransactionSession) host.getTransactionData();
    }

    @Override
    public Boolean performAssessment() {
        return session.emvStore().getTag(0x84) != null;
    }
}
