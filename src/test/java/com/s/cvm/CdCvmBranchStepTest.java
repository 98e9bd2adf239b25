/*
 * Runs CdCvmBranchStep alone on one ProcessingData. When CDCVM is performed and the TTQ does not
 * require CVM, the run finishes with CONFIRMATION_CODE_VERIFIED. When the TTQ does require CVM,
 * the step sets CDCVM_FALLBACK, leaves no outcome and sets the eighth status-flag bit. Without
 * CDCVM, the signature fallback gives SIGNATURE.
 */
package com.s.cvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.cvmdata.CvmData;
import com.s.dm.ByteFlagId;
import com.s.ds.HexKt;
import com.s.l.DefaultFlow;
import com.s.signature2.SignatureNoCvmData;
import com.s.transaction.RuleCodes;
import com.s.transaction.TransactionProcessor;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import org.junit.Test;

public class CdCvmBranchStepTest {
    /**
     * A field, but JUnit 4 builds a new instance per test, so setCvmRequired in one test does not
     * reach the others.
     */
    private final ProcessingData processing = new ProcessingData(new CvmData(HexKt.hexToBytes("0000")),
            new TerminalTransactionQualifiers(HexKt.hexToBytes("02000000")));

    private TransactionProcessor run(boolean cdCvm, boolean signatureFallback) {
        // The same cdCvm value also fills the fourth and seventh SignatureNoCvmData arguments, so
        // the accessories and the data agree.
        processing.accessories().cdcvmPerformed = cdCvm;
        TransactionProcessor processor = new TransactionProcessor(
                new SignatureNoCvmData(false, true, signatureFallback, cdCvm, false, false, cdCvm), processing);
        DefaultFlow<Object> chain = new DefaultFlow<>();
        chain.lift(new CdCvmBranchStep());
        chain.begin(processor);
        return processor;
    }

    @Test
    public void performedCdCvmWithNoCvmRequiredEndsWithItsOutcome() {
        TransactionProcessor processor = run(true, false);

        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, processing.outcome.getCvm());
        assertTrue(processor.isFinished());
    }

    @Test
    public void performedCdCvmWhereCvmIsRequiredFallsBack() {
        // CVM required is set on the TTQ before the run, so the branch must not accept the CDCVM
        // result.
        processing.ttq().setCvmRequired(true);

        assertEquals(RuleCodes.CDCVM_FALLBACK, run(true, false).ruleCode());
        assertNull(processing.outcome);
        // The eighth bit of the status flags from Stripe() is set on the fallback.
        assertTrue(processing.Stripe().statusFlags.isSet(ByteFlagId.Bit.EIGHTH));
    }

    @Test
    public void withoutCdCvmTheFallbackChainChoosesSignature() {
        // With no CDCVM, the third argument, signatureFallback, leads the chain to signature.
        TransactionProcessor processor = run(false, true);

        assertEquals(CardholderVerificationMethod.SIGNATURE, processing.outcome.getCvm());
        assertTrue(processor.isFinished());
    }
}
