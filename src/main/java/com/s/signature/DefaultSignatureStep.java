package com.s.signature;

import com.s.l.Subscriber;
import com.s.signature2.SignatureNoCvmData;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * Signature when no online PIN was asked for: chosen when the card requires a signature and the
 * terminal supports one; otherwise the sequence goes on.
 */
public final class DefaultSignatureStep implements Step {

    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        SignatureNoCvmData data = (SignatureNoCvmData) stepContext.data();
        if (data.signatureRequired && data.signatureSupported) {
            stepContext.processingData().SaaS = new OutcomeParameters(null, null, CardholderVerificationMethod.SIGNATURE,
                    new UiRequest(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, null, null, null, null, null, null),
                    null, null, null, null, null, null, 0L, null);
            stepContext.complete();
        } else {
            stepContext.next();
        }
    }
}
