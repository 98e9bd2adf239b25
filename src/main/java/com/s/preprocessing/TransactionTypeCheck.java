package com.s.preprocessing;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.emv3.TransactionType2;
import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.ha.TransactionHost;
import com.s.outcome.L2Error;

import java.util.Arrays;
import java.util.Optional;

/**
 * Preprocessing link: a transaction type (9C) that is none of the types the reader supports
 * (TransactionType2) ends with an L2 terminal data error.
 */
public final class TransactionTypeCheck implements Assessment<Optional<TlvSet>> {
    private final TransactionSession session;

    public TransactionTypeCheck(TransactionHost host) {
        session = (TransactionSession) host.getTransactionData();
    }

    @Override
    public Optional<TlvSet> performAssessment() {
        TlvRecord type = session.primaryStore().getTag(0x9C);
        if (type == null || Arrays.stream(TransactionType2.values()).anyMatch(t -> t.getValue() == (type.value().bytes()[0] & 0xFF))) {
            return Optional.empty();
        }
        return Optional.of(session.paymentFlow.startWithBilling(L2Error.TERMINAL_DATA_ERROR));
    }
}
