package com.s.preprocessing;

import com.gardatia.tags.TlvSet;
import com.s.bytes.ByteArrays;
import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.ha.TransactionHost;
import com.s.outcome.L2Error;

import java.util.Optional;

/**
 * Preprocessing link: an amount (9F02) above the reader's contactless transaction limit
 * (0xFF000002) asks for the next application with L2 MAX LIMIT EXCEEDED.
 */
public final class TransactionLimitCheck implements Assessment<Optional<TlvSet>> {
    private final TransactionSession session;

    public TransactionLimitCheck(TransactionHost host) {
        session = (TransactionSession) host.getTransactionData();
    }

    @Override
    public Optional<TlvSet> performAssessment() {
        byte[] amount = session.primaryStore().getTag(0x9F02).value().bytes();
        byte[] limit = session.readerStore().getTag(0xFF000002).value().bytes();
        if (ByteArrays.compare(amount, 0, limit, 0, amount.length) != 1) {
            return Optional.empty();
        }
        return Optional.of(session.paymentFlow.startSelectApplication(L2Error.MAX_LIMIT_EXCEEDED));
    }
}
