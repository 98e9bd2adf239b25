/*
 * Drives the CVM steps through a StepSequence and checks the cardholder verification method each
 * one writes to the processing outcome. run turns card CVM bytes and terminal transaction
 * qualifiers into ProcessingData and lets CvmDataBuilder derive the step data from it. It then
 * chains CvmRequiredStep, OnlinePinStep and a counting step. Every run shares one reader
 * configuration with fixed terminal capabilities. The NoCvmStep test builds its SignatureNoCvmData
 * by hand and runs it before the same counting step.
 */
package com.s.onlinepin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.cvm.CvmData;
import com.s.cvm.CvmDataBuilder;
import com.s.cvmrequired.CvmRequiredStep;
import com.s.dm.ByteFlagId;
import com.s.ds.HexKt;
import com.s.l.Subscriber;
import com.s.nocvm.NoCvmStep;
import com.s.pipeline.Handler;
import com.s.signature2.SignatureNoCvmData;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import com.s.transaction.StepSequence;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.List;
import org.junit.Test;

public class OnlinePinStepTest {
    private static final String PIN_AND_SIGNATURE_CVM_REQUIRED = "06400000";
    private static final String SIGNATURE_CVM_REQUIRED = "02400000";
    /**
     * Terminal capabilities used by every run in this class; the expected outcomes below rest on
     * these bytes.
     */
    private static final ReaderConfiguration CONFIG = new ReaderConfiguration(new TerminalConfiguration(
            new TerminalCapabilitiesQualifiers(new byte[]{(byte) 0xE0, 0x08, (byte) 0xC8})));
    /**
     * Replaced by each run, so assertions read the outcome of the latest run.
     */
    private ProcessingData processing = new ProcessingData(List.of(), List.of());
    /**
     * Counts arrivals at the step after the sequence; a test that ends with 0 shows the sequence
     * stopped before it.
     */
    private int after;

    private final Step next = new Step() {
        @Override
        public void handle(Subscriber subscriber, Object value) {
            // Routes the untyped handle call through the interface's default implementation, which
            // is how execute below is reached.
            Step.DefaultImpls.handle(this, subscriber, (StepContext) value);
        }

        @Override
        public void execute(StepContext context) {
            after++;
        }
    };

    /** The CVM steps on the step data CvmDataBuilder makes of the card's CVM bytes (hex) and the qualifiers. */
    private CvmData run(String ttq, String card) {
        processing = new ProcessingData(new com.s.cvmdata.CvmData(HexKt.hexToBytes(card)), new TerminalTransactionQualifiers(HexKt.hexToBytes(ttq)));
        // The builder reads the processing data from the context. Its result is handed to the
        // sequence as step data and also returned, so tests can inspect its result flags.
        CvmData data = (CvmData) new CvmDataBuilder().create(new StepContext<>(processing, null, null));
        // The casts are needed because the steps go into a raw StepSequence, and they run in the
        // order added.
        new StepSequence<>().add((Handler) new CvmRequiredStep()).add((Handler) new OnlinePinStep()).add((Handler) next)
                .begin(new StepContext<>(processing, null, data, CONFIG));
        return data;
    }

    @Test
    public void supportedOnlinePinIsTheMethod() {
        CvmData data = run(PIN_AND_SIGNATURE_CVM_REQUIRED, "8000");

        assertEquals(CardholderVerificationMethod.ONLINE_PIN, processing.outcome.getCvm());
        // Choosing online PIN also sets the third bit in the CVM result flags.
        assertTrue(data.results.flags.isSet(ByteFlagId.Bit.THIRD));
        assertEquals(1, after);
    }

    @Test
    public void unsupportedPinFallsBackToSignatureWhenTheCardAllowsIt() {
        // The qualifiers require only signature, and this card data still leads to a signature
        // outcome carrying an APPROVED_PLEASE_SIGN message.
        run(SIGNATURE_CVM_REQUIRED, "8002");

        assertEquals(CardholderVerificationMethod.SIGNATURE, processing.outcome.getCvm());
        assertEquals(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, processing.outcome.getUiRequestOnOutcome().getMessageIdentifier());
        assertEquals(1, after);
    }

    @Test
    public void withoutPinRequestTheSignatureForkEndsInCompletion() {
        // With this card data no method is recorded and outcome stays null, yet the next step
        // still runs.
        run(SIGNATURE_CVM_REQUIRED, "0000");
        assertNull(processing.outcome);
        assertEquals(1, after);

        // processing is replaced by this run, but after is not reset, so it is not checked again
        // here.
        run(SIGNATURE_CVM_REQUIRED, "4000");
        assertEquals(CardholderVerificationMethod.SIGNATURE, processing.outcome.getCvm());
    }

    @Test
    public void noCvmStepRecordsNoCvmOnlyWithoutSignature() {
        // The constructor takes seven booleans, and the two objects differ only in the first. That
        // flag decides between recording NO_CVM and leaving the outcome unset.
        SignatureNoCvmData noCvm = new SignatureNoCvmData(false, true, false, false, false, true, false);
        new StepSequence<>().add((Handler) new NoCvmStep()).add((Handler) next).begin(new StepContext<>(processing, null, noCvm));
        assertEquals(CardholderVerificationMethod.NO_CVM, processing.outcome.getCvm());

        ProcessingData other = new ProcessingData(List.of(), List.of());
        SignatureNoCvmData signature = new SignatureNoCvmData(true, true, false, false, false, true, false);
        // This run uses its own ProcessingData, so the NO_CVM from the first run cannot show
        // through.
        new StepSequence<>().add((Handler) new NoCvmStep()).add((Handler) next).begin(new StepContext<>(other, null, signature));
        assertNull(other.outcome);
        // after is still 0 after both sequences, so next was never reached in either run.
        assertEquals(0, after);
    }
}
