/*
 * A step that passes, returning empty, when the reader store holds DF811B, and otherwise returns
 * the outcome that the payment flow's startWithBilling builds for the error; the session is read
 * from the host once, at construction.
 */
package com.s.processing;

import com.gardatia.tags.TlvSet;
import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.ha.TransactionHost;
import com.s.outcome.L2Error;

import java.util.Optional;

/** Without a kernel configuration (DF811B) the transaction ends with an L2 terminal data error. */
public final class ConfigurationCheck implements Assessment<Optional<TlvSet>> {
    private final TransactionSession session;

    public ConfigurationCheck(TransactionHost host) {
        session = (TransactionSession) host.getTransactionData();
    }

    @Override
    public Optional<TlvSet> performAssessment() {
        if (session.readerStore().getTag(0xDF811B) != null) {
            return Optional.empty();
        }
        return Optional.of(session.paymentFlow.startWithBilling(L2Error.TERMINAL_DATA_ERROR));
    }
}
