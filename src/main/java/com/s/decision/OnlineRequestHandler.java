/*
 * Turns an ARQC from the card into an online request outcome built from the session's payment
 * flow, and gives an empty result for any other cryptogram.
 */
package com.s.decision;

import com.gardatia.tags.TlvSet;
import com.s.emv3.TransactionResult;
import com.s.gn.Assessment;
import com.s.gt.PaymentFlow;
import com.s.gt.TransactionSession;
import com.s.ha.TransactionHost;

import java.util.Optional;

/** With an ARQC from the card, the outcome is an online request carrying the data record. */
public final class OnlineRequestHandler implements Assessment<Optional<TlvSet>> {
    private final TransactionSession session;

    public OnlineRequestHandler(TransactionHost host) {
        session = (TransactionSession) host.getTransactionData();
    }

    @Override
    public Optional<TlvSet> performAssessment() {
        // Any other type, including -1 when 9F27 is absent, returns before the flow's outcome is
        // touched.
        if (Decisions.cryptogramType(session) != 0x80) {
            return Optional.empty();
        }
        PaymentFlow flow = session.paymentFlow;
        flow.outcome.setStatus(TransactionResult.ONLINE_REQUEST);
        flow.copyOrderTags();
        // The builder gets the flow's own outcome object, whose status was set to ONLINE_REQUEST
        // above, before build runs.
        flow.builder.outcome = flow.outcome;
        return Optional.of(flow.builder.withOrder(flow.order).build());
    }
}
