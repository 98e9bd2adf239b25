/*
 * Returns a billing-started TERMINAL_DATA_ERROR result when the reader store has no record under
 * 40759, and Optional.empty() when it has one.
 */
package com.s.gq;

import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.gt.TagStore;
import com.s.gt.PaymentFlow;
import com.s.logging.Logger;
import com.s.outcome.L2Error;
import com.s.session.KernelContext;
import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;

import java.util.Objects;
import java.util.Optional;

public final class TerminalDataCheck implements Assessment {

    private final Logger logger;
    private TagStore terminal;
    private PaymentFlow flow;

    @Override
    public final Object performAssessment() {
        return checkTerminalData();
    }

    public TerminalDataCheck(final KernelContext source) {
        logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        // The cast throws unless the context's data repository is a TransactionSession.
        TransactionSession dsRepository = (TransactionSession) source.getDataRepository();
        // The field named terminal holds the reader store here, whereas AmountCheck's field of the
        // same name holds the primary store.
        terminal = dsRepository.readerStore();
        flow = dsRepository.paymentFlow;
    }

    private Optional<TlvSet> checkTerminalData() {
        TlvRecord record = terminal.getTag(Integer.valueOf(40759));
        // The result of isNull is discarded; the decision is made by the null test below.
        Objects.isNull(record);
        if (record == null) {
            return Optional.of(flow.startWithBilling(L2Error.TERMINAL_DATA_ERROR));
        } else {
            return Optional.empty();
        }
    }
}
