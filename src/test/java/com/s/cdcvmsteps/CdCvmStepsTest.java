/*
 * Runs the three CDCVM steps in the order CdCvmStep uses and checks which cardholder verification
 * method lands in the outcome. The two tests build CdCvmData that differs only in its fifth
 * constructor argument. With it false the run finishes with CONFIRMATION_CODE_VERIFIED, and with
 * it true the outcome is SIGNATURE.
 */
package com.s.cdcvmsteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.s.cdcvmdata.CdCvmData;
import com.s.l.DefaultFlow;
import com.s.transaction.TransactionProcessor;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Collections;

import org.junit.Test;

public class CdCvmStepsTest {

    /** Runs the CDCVM chain as CdCvmStep builds it: confirmation code, signature, then fallback. */
    private static TransactionProcessor run(CdCvmData data) {
        // The processor starts with empty processing data, and the steps write the outcome into
        // it.
        TransactionProcessor processor = new TransactionProcessor(data,
                new ProcessingData(Collections.emptyList(), Collections.emptyList()));
        DefaultFlow<Object> chain = new DefaultFlow<>();
        chain.lift(new ConfirmationCodeCheckStep());
        chain.lift(new SignatureCheckStep());
        chain.lift(new CdCvmFallbackStep());
        // begin passes the processor through the steps in the order they were lifted.
        chain.begin(processor);
        return processor;
    }

    @Test
    public void verifiedConfirmationCodeEndsWithItsOutcome() {
        TransactionProcessor processor = run(new CdCvmData(false, false, false, true, false, true, true));

        assertTrue(processor.isFinished());
        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, processor.processingData().outcome.getCvm());
    }

    @Test
    public void requiredSignatureEndsWithSignature() {
        // Setting the fifth argument to true, all else as above, turns the outcome from the
        // confirmation code to signature.
        TransactionProcessor processor = run(new CdCvmData(false, false, false, true, true, true, true));

        assertEquals(CardholderVerificationMethod.SIGNATURE, processor.processingData().outcome.getCvm());
    }
}
