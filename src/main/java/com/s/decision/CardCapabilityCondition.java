package com.s.decision;

import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.ha.TransactionHost;

/** The card has given a cryptogram: its cryptogram information data (9F27) is there. The handlers read its type. */
public final class CardCapabilityCondition implements Assessment<Boolean> {
    private final TransactionSession session;

    public CardCapabilityCondition(TransactionHost host) {
        session = (TransactionSession) host.getTransactionData();
    }

    @Override
    public Boolean performAssessment() {
        return Decisions.cryptogramType(session) != -1;
    }
}
