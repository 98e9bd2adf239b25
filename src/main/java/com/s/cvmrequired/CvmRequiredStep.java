package com.s.cvmrequired;

import com.s.cvm.CvmData;
import com.s.cvm.CvmPreferences;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

/**
 * Goes on to CVM when the card requires it or the card's preferences ask for online PIN or signature;
 * otherwise it ends the fork.
 */
public final class CvmRequiredStep implements Step {

    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        boolean cvmRequired = ((CvmData) stepContext.data()).qualifiers.isCvmRequired();
        if (cvmRequired) {
            proceedWithCvm(stepContext);
        } else {
            CvmPreferences preferences = ((CvmData) stepContext.data()).preferences;
            if (preferences.isOnlinePinRequested() || preferences.isSignatureRequested()) {
                proceedWithCvm(stepContext);
            } else {
                // Nothing asks for CVM, so the fork completes and the builder is never activated.
                stepContext.complete();
            }
        }
    }

    private static void proceedWithCvm(StepContext<CvmData> stepContext) {
        // The builder is activated before next(), and only on paths that continue to CVM.
        stepContext.data().builder.activate();
        stepContext.next();
    }

}
