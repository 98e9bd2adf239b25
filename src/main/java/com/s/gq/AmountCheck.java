/*
 * Checks that the primary store holds a record under 40706. If the record is missing, it returns a
 * terminal-started AMOUNT_NOT_PRESENT result; otherwise it returns Optional.empty(). A chain that
 * takes the first present result therefore moves on only when the record exists.
 */
package com.s.gq;

import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.gt.TagStore;
import com.s.gt.PaymentFlow;
import com.s.logging.Logger;
import com.s.outcome.L3Error;
import com.s.session.KernelContext;
import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;

import java.util.Optional;

public final class AmountCheck implements Assessment {

    private final Logger logger;
    private TagStore terminal;
    private PaymentFlow flow;

    @Override
    public final Object performAssessment() {
        return checkAmount();
    }

    public AmountCheck(final KernelContext source) {
        logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        // The cast throws unless the context's data repository is a TransactionSession.
        TransactionSession dsRepository = (TransactionSession) source.getDataRepository();
        terminal = dsRepository.primaryStore();
        flow = dsRepository.paymentFlow;
    }

    private Optional<TlvSet> checkAmount() {
        final TlvRecord authorisedAmount = terminal.getTag(Integer.valueOf(40706));
        // A null lookup is treated as an absent record.
        if (authorisedAmount == null) {
            return Optional.of(flow.startWithTerminal(L3Error.AMOUNT_NOT_PRESENT));
        } else {
            return Optional.empty();
        }
    }
}
