/*
 * Checks the Application File Locator element found in the processing TLVs with a
 * LengthMultipleValidator. Its valid-case override calls flag() on the reader slots, then hands
 * back to the base onValid. It ends the long check chain CdcvmCheckStep builds and opens the chain
 * ProcessingDataCheck builds.
 */
package com.lorlatec.aflcheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.check.TlvCheckStep;
import com.app.processing.ProcessingTlvs;
import com.s.transaction.TransactionContext;
import com.s.dt.Validator;
import com.s.ag.LengthMultipleValidator;

public final class ApplicationFileLocatorLengthCheck extends TlvCheckStep<ProcessingTlvs> {
    /**
     * Mask 1 sets only the lowest bit, so the first argument, passed as null, takes its default
     * while the LengthMultipleValidator is used.
     */
    public ApplicationFileLocatorLengthCheck() {
        // The last argument marks which constructor arguments take their defaults.
        super(null, (Validator) new LengthMultipleValidator(), 1);
    }

    @Override
    public final Tlv getTlv(TransactionContext<ProcessingTlvs> input) {
        return input.getStepData()
                .findTlv(com.talrolio.mpos.sdk.core.emv.tlv.Billing.APPLICATION_FILE_LOCATOR_AFL.Build());
    }

    @Override
    public final void onValid(Tlv tlv, TransactionContext<ProcessingTlvs> input) {
        Object[] logArgs = new Object[1];
        ProcessingTlvs context = input.getStepData();
        // The slots are flagged before super.onValid runs, so the base handling already sees them
        // flagged.
        context.getReaderSlots().flag();
        logArgs[0] = context.getReaderSlots();
        super.onValid(tlv, input);
    }

    @Override
    public final String getName() {
        return "ApplicationFileLocatorLengthCheck";
    }
}
