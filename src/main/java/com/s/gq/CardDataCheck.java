/*
 * Checks that the EMV store holds records under 90, 24356 and 140. If any one of them is missing,
 * it returns a billing-started CARD_DATA_MISSING result. When all three are present it returns
 * Optional.empty().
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

import java.util.Optional;

public final class CardDataCheck implements Assessment {

    private final Logger logger;
    private TagStore cardStore;
    private PaymentFlow flow;

    @Override
    public final Object performAssessment() {
        return checkCardData();
    }

    public CardDataCheck(final KernelContext source) {
        logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        // The cast throws unless the context's data repository is a TransactionSession.
        TransactionSession dsRepository = (TransactionSession) source.getDataRepository();
        cardStore = dsRepository.emvStore();
        flow = dsRepository.paymentFlow;
    }

    private Optional<TlvSet> checkCardData() {
        TlvRecord pan = cardStore.getTag(Integer.valueOf(90));
        TlvRecord applicationExpirationDate = cardStore.getTag(Integer.valueOf(24356));
        TlvRecord cdol1 = cardStore.getTag(Integer.valueOf(140));
        // All three records must be non-null; a single missing record is enough to fail the check.
        if (pan != null && applicationExpirationDate != null && cdol1 != null) {
            // The hex strings are discarded, but the calls still run, and a null value from
            // getValue would throw NullPointerException here.
            pan.getValue().toHex();
            applicationExpirationDate.getValue().toHex();
            cdol1.getValue().toHex();
        } else {
            return Optional.of(flow.startWithBilling(L2Error.CARD_DATA_MISSING));
        }
        return Optional.empty();
    }
}
