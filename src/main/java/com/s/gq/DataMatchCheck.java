/*
 * Compares the amount held in the primary store with the limit held in the reader store. If the
 * comparison returns 1, it sets the flow's outcome, copies the order tags and builds a TlvSet from
 * the flow's builder. Any other comparison result gives Optional.empty().
 */
package com.s.gq;

import com.s.gn.Assessment;
import com.s.gt.TransactionSession;
import com.s.gt.TagStore;
import com.s.gt.PaymentFlow;
import com.s.gt.TlvBuilder;
import com.s.logging.Logger;
import com.s.outcome.L2Error;
import com.s.emv3.ServiceType;
import com.s.emv3.TransactionResult;
import com.s.session.KernelContext;
import com.gardatia.tags.TlvSet;
import com.s.bytes.ByteArrays;
import com.s.bytes.ByteString;

import java.util.Optional;

public final class DataMatchCheck implements Assessment {

    private final Logger logger;
    private TagStore terminal;
    private PaymentFlow flow;
    private TagStore readerStore;

    @Override
    public final Object performAssessment() {
        return checkDataMatch();
    }

    public DataMatchCheck(final KernelContext source) {
        logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
        TransactionSession dsRepository = (TransactionSession) source.getDataRepository();
        terminal = dsRepository.primaryStore();
        flow = dsRepository.paymentFlow;
        readerStore = dsRepository.readerStore();
    }

    private Optional<TlvSet> checkDataMatch() {
        // Neither lookup is checked for null, so both records must be present or a
        // NullPointerException is thrown.
        byte[] authorisedAmount = terminal.getTag(Integer.valueOf(40706)).getValue().toByteArray();
        byte[] transactionLimit = readerStore.getTag(Integer.valueOf(-16777214)).getValue().toByteArray();

        // The hex strings are discarded, so these two lines do not affect the result.
        ByteString.of(authorisedAmount).toHex();
        ByteString.of(transactionLimit).toHex();

        // The comparison covers authorisedAmount.length bytes from offset 0 of both arrays, so the
        // limit must be at least as long as the amount; only a result of exactly 1 takes the
        // branch below.
        int result = ByteArrays.compare(authorisedAmount, 0, transactionLimit, 0, authorisedAmount.length);
        if (result == 1) {
            PaymentFlow kernelFlow = flow;
            L2Error error = L2Error.MAX_LIMIT_EXCEEDED;
            // These parameters are set before copyOrderTags: field off -1, select next, service
            // C, max-limit L2 error.
            kernelFlow.outcome.setFieldOffRequest((byte) -1);
            kernelFlow.outcome.setStatus(TransactionResult.SELECT_NEXT);
            kernelFlow.outcome.setStart(ServiceType.C);
            kernelFlow.readerConfig.setL2Error(error);
            kernelFlow.copyOrderTags();
            // builder is the flow's own builder object, so setting its outcome also changes what
            // the flow holds.
            TlvBuilder builder = kernelFlow.builder;
            // The outcome is attached before build so that the returned set carries the values set
            // above.
            builder.outcome = kernelFlow.outcome;
            return Optional.of(builder.withOrder(kernelFlow.order).build());
        } else {
            return Optional.empty();
        }
    }
}
