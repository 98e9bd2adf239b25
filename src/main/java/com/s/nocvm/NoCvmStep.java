/*
 * Ends the flow with a NO_CVM outcome when no CVM is required and no signature is required. In
 * every other case it skips.
 */
package com.s.nocvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import com.s.signature2.SignatureNoCvmData;

public final class NoCvmStep implements Step {
    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        SignatureNoCvmData data = (SignatureNoCvmData) stepContext.data();
        if (data.noCvmRequired && !data.signatureRequired) {
            // The outcome set here replaces whatever outcome processing data held. Its other
            // fields are null or 0.
            stepContext.processingData().outcome = new OutcomeParameters(null, null, CardholderVerificationMethod.NO_CVM, null, null, null, null, null, null, null, 0L, null);
            stepContext.complete();
        } else {
            stepContext.skip();
        }
    }
}
