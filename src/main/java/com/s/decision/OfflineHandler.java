package com.s.decision;

import com.s.emv3.TransactionResult;
import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.ha.TransactionHost;

/** Ends offline: approved with a TC from the card, declined otherwise; true when approved. */
public final class OfflineHandler implements Assessment<Boolean> {
    private final TransactionSession session;

    public OfflineHandler(TransactionHost host) {
        session = (TransactionSession) host.getTransactionData();
    }

    @Override
    public Boolean performAssessment() {
        boolean approved = Decisions.cryptogramType(session) == 0x40;
        session.paymentFlow.outcome.setStatus(approved ? TransactionResult.APPROVED : TransactionResult.DECLINED);
        return approved;
    }
}
