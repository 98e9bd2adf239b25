/*
 * Picks the cardholder verification path. If online PIN is requested and the card qualifiers
 * support it, the step flags it, records an ONLINE_PIN outcome and moves on. Otherwise it forks
 * with SignatureNoCvmData into a two-step sequence. That sequence starts with SignatureStep or
 * GuardCheck and always ends with CvmCompletionStep.
 */
package com.s.onlinepin;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.s.cvm.CvmData;
import com.s.cvmcompletion.CvmCompletionStep;
import com.s.dm.ByteFlagId;
import com.s.pipeline.Handler;
import com.s.l.Subscriber;
import com.s.signature.GuardCheck;
import com.s.signature.SignatureStep;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import com.s.transaction.StepSequence;
import com.s.signature2.SignatureNoCvmData;
import com.s.signature2.SignatureNoCvmDataBuilder;

public final class OnlinePinStep implements Step {

    public OnlinePinStep() {
        this((AuthDataBuilder) new SignatureNoCvmDataBuilder());
    }

    /**
     * One builder per instance, reused for every fork this step opens.
     */
    private final AuthDataBuilder<SignatureNoCvmData> authDataBuilder;

    private OnlinePinStep(AuthDataBuilder<SignatureNoCvmData> builder) {
        this.authDataBuilder = builder;
    }

    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        // The step data must be CvmData, which is what CvmProcessingStep's fork provides.
        boolean onlinePinRequested = ((CvmData) stepContext.data()).preferences.isOnlinePinRequested();
        if (onlinePinRequested) {
            boolean onlinePinSupported = ((CvmData) stepContext.data()).qualifiers.isOnlinePinSupported();
            if (onlinePinSupported) {
                ((CvmData) stepContext.data()).results.flags.setFlag(ByteFlagId.Bit.THIRD, true);
                stepContext.processingData().outcome = new OutcomeParameters(null, null, CardholderVerificationMethod.ONLINE_PIN, null, null, null, null, null, null, null, 0L, null);
                stepContext.next();
                return;
            }
            // This branch covers PIN requested but not supported. SignatureStep either completes
            // with a signature outcome or passes control to CvmCompletionStep.
            StepSequence sequence = new StepSequence<>().add((Handler) new SignatureStep()).add((Handler) new CvmCompletionStep());
            stepContext.forkWith(authDataBuilder, (Subscriber) sequence);
        } else {
            // PIN not requested uses GuardCheck in place of SignatureStep.
            StepSequence sequence = new StepSequence<>().add((Handler) new GuardCheck()).add((Handler) new CvmCompletionStep());
            stepContext.forkWith(authDataBuilder, (Subscriber) sequence);
        }
    }

}
