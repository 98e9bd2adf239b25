package com.s.onlinepin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.cvm.CvmData;
import com.s.cvm.CvmPreferences;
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
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.List;
import org.junit.Test;

public class OnlinePinStepTest {
    private static final String PIN_AND_SIGNATURE_CVM_REQUIRED = "06400000";
    private static final String SIGNATURE_CVM_REQUIRED = "02400000";
    private final ProcessingData processing = new ProcessingData(List.of(), List.of());
    private int after;

    private final Step next = new Step() {
        @Override
        public void handle(Subscriber subscriber, Object value) {
            Step.DefaultImpls.handle(this, subscriber, (StepContext) value);
        }

        @Override
        public void execute(StepContext context) {
            after++;
        }
    };

    private CvmData run(String ttq, CvmPreferences card) {
        CvmData data = new CvmData(card, new TerminalTransactionQualifiers(HexKt.hexToBytes(ttq)));
        new StepSequence<>().add((Handler) new CvmRequiredStep()).add((Handler) new OnlinePinStep()).add((Handler) next)
                .begin(new StepContext<>(processing, null, data));
        return data;
    }

    @Test
    public void supportedOnlinePinIsTheMethod() {
        CvmData data = run(PIN_AND_SIGNATURE_CVM_REQUIRED, new CvmPreferences(true, false, false, false));

        assertEquals(CardholderVerificationMethod.ONLINE_PIN, processing.SaaS.getCvm());
        assertTrue(data.results.flags.isSet(ByteFlagId.Bit.THIRD));
        assertEquals(1, after);
    }

    @Test
    public void unsupportedPinFallsBackToSignatureWhenTheCardAllowsIt() {
        run(SIGNATURE_CVM_REQUIRED, new CvmPreferences(true, false, true, false));

        assertEquals(CardholderVerificationMethod.SIGNATURE, processing.SaaS.getCvm());
        assertEquals(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, processing.SaaS.getUiRequestOnOutcome().getMessageIdentifier());
        assertEquals(1, after);
    }

    @Test
    public void withoutPinRequestTheSignatureForkEndsInCompletion() {
        run(SIGNATURE_CVM_REQUIRED, new CvmPreferences(false, false, false, false));
        assertNull(processing.SaaS);
        assertEquals(1, after);

        run(SIGNATURE_CVM_REQUIRED, new CvmPreferences(false, true, false, false));
        assertEquals(CardholderVerificationMethod.SIGNATURE, processing.SaaS.getCvm());
    }

    @Test
    public void nothingAskingForCvmEndsTheRunBeforeOnlinePin() {
        run("06000000", new CvmPreferences(false, false, false, false));

        assertNull(processing.SaaS);
        assertEquals(0, after);
    }

    @Test
    public void noCvmStepRecordsNoCvmOnlyWithoutSignature() {
        SignatureNoCvmData noCvm = new SignatureNoCvmData(false, true, false, false, false, true, false);
        new StepSequence<>().add((Handler) new NoCvmStep()).add((Handler) next).begin(new StepContext<>(processing, null, noCvm));
        assertEquals(CardholderVerificationMethod.NO_CVM, processing.SaaS.getCvm());

        ProcessingData other = new ProcessingData(List.of(), List.of());
        SignatureNoCvmData signature = new SignatureNoCvmData(true, true, false, false, false, true, false);
        new StepSequence<>().add((Handler) new NoCvmStep()).add((Handler) next).begin(new StepContext<>(other, null, signature));
        assertNull(other.SaaS);
        assertEquals(0, after);
    }
}
