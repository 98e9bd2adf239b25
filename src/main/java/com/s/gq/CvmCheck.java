/*
 * Passes when the reader store's transaction flags are not enabled, or when the card's record
 * under 40778 exists and its value matches ByteString.ofTag(130). Otherwise it returns a
 * billing-started CARD_DATA_ERROR result.
 */
package com.s.gq;

import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.gt.TagStore;
import com.s.gt.PaymentFlow;
import com.s.logging.Logger;
import com.s.outcome.L2Error;
import com.s.session.KernelContext;
import com.s.tags.CardholderVerificationRequest;
import com.gardatia.tags.TlvSet;
import com.gardatia.tags.TransactionFlags;
import com.s.bytes.ByteString;

import java.util.Optional;

public final class CvmCheck implements Assessment {

    private final Logger logger;
    private TagStore cardStore;
    private PaymentFlow flow;
    private TagStore terminal;

    @Override
    public final Object performAssessment() {
        return checkCvm();
    }

    public CvmCheck(final KernelContext source) {
        logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        TransactionSession dsRepository = (TransactionSession) source.getDataRepository();
        cardStore = dsRepository.emvStore();
        flow = dsRepository.paymentFlow;
        terminal = dsRepository.readerStore();
    }

    private Optional<TlvSet> checkCvm() {
        // The flags are cast and used without a null check, so this record must already be in the
        // reader store.
        TransactionFlags flags = (TransactionFlags) terminal.getTag(Integer.valueOf(-16777197));
        // Because || short-circuits, verifyCvm runs only when the flags are enabled.
        if (!flags.isEnabled() || verifyCvm()) {
            return Optional.empty();
        }
        return Optional.of(flow.startWithBilling(L2Error.CARD_DATA_ERROR));
    }

    private boolean verifyCvm() {
        CardholderVerificationRequest cvRule = (CardholderVerificationRequest) cardStore.getTag(Integer.valueOf(40778));
        // A missing card record counts as a failed verification, not as an error.
        if (cvRule == null) {
            return false;
        }
        cvRule.getValue().toHex();
        return cvRule.getValue().matches(ByteString.ofTag(130));
    }
}
