/*
 * Offers signature as the verification method inside OnlinePinStep's fork. It reads
 * SignatureNoCvmData and checks two flags. If both hold, it records a SIGNATURE outcome and
 * completes; otherwise it hands control to the next handler.
 */
package com.s.signature;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import com.s.signature2.SignatureNoCvmData;

public final class SignatureStep implements Step {


    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        // The fork's data must be SignatureNoCvmData, which is built by SignatureNoCvmDataBuilder.
        SignatureNoCvmData data = (SignatureNoCvmData) stepContext.data();
        (new Object[2])[0] = data.signatureSupported;
        (new Object[2])[1] = data.cvmFallbackToSignatureAllowed;
        // Both supported and the fallback to signature must hold. Then the outcome carries SIGNATURE with an
        // APPROVED_PLEASE_SIGN UI request, and the step completes.
        if (data.signatureSupported && data.cvmFallbackToSignatureAllowed) {
            ProcessingData processingData = stepContext.processingData();
            CardholderVerificationMethod cardholderVerificationMethod = CardholderVerificationMethod.SIGNATURE;
            UiRequest.MessageIdentifier messageIdentifier = UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN;
            // Only the cardholder verification method and the UI message are filled. Every other
            // field is null or 0, replacing any earlier outcome.
            processingData.outcome = new OutcomeParameters(null, null, cardholderVerificationMethod, new UiRequest(messageIdentifier, null, null, null, null, null, null), null, null, null, null, null, null, 0L, null);
            // This branch calls complete() instead of next(), so it does not pass control to the
            // following handler.
            stepContext.complete();
        } else {
            // Either flag false leads here. In OnlinePinStep's fork the next handler is
            // CvmCompletionStep.
            stepContext.next();
        }
    }
}
