/*
 * Runs CvmProcessingStep ahead of a counting step and checks the CVM it records in the outcome.
 * That choice comes from the card's CVM data and the terminal's TTQ. In both cases the following
 * step runs once, including when no outcome is recorded.
 */
package com.s.cvmprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.cvmdata.CvmData;
import com.s.ds.HexKt;
import com.s.l.Subscriber;
import com.s.pipeline.Handler;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import com.s.transaction.StepSequence;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import org.junit.Test;

public class CvmProcessingStepTest {
    /**
     * Counts runs of the following step.
     */
    private int after;

    private ProcessingData run(String cardCvm, String ttq) {
        ProcessingData processing = new ProcessingData(new CvmData(HexKt.hexToBytes(cardCvm)),
                new TerminalTransactionQualifiers(HexKt.hexToBytes(ttq)));
        Step next = new Step() {
            @Override
            public void handle(Subscriber subscriber, Object value) {
                Step.DefaultImpls.handle(this, subscriber, (StepContext) value);
            }

            @Override
            public void execute(StepContext context) {
                after++;
            }
        };
        new StepSequence<>().add((Handler) new CvmProcessingStep()).add((Handler) next)
                .begin(new StepContext<>(processing, null, null));
        return processing;
    }

    @Test
    public void cardAskingForOnlinePinOnAPinTerminalGetsOnlinePinAndTheKernelGoesOn() {
        // Card CVM data 8000 and TTQ 06400000; against the second test, both the card's first byte
        // and the TTQ's second byte are non-zero here.
        ProcessingData processing = run("8000", "06400000");

        assertEquals(CardholderVerificationMethod.ONLINE_PIN, processing.outcome.getCvm());
        assertEquals(1, after);
    }

    @Test
    public void nothingAskingForCvmEndsTheForkWithoutAnOutcome() {
        // Both the card data and the TTQ's second byte are zero, so the outcome stays null, yet
        // the sequence still goes on.
        ProcessingData processing = run("0000", "06000000");

        assertNull(processing.outcome);
        assertEquals(1, after);
    }
}
