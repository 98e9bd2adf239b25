package com.s.cvmcompletion;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

/** Last step of the signature fork: no signature was chosen, and the fork ends. */
public final class CvmCompletionStep implements Step {

    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        stepContext.complete();
    }
}
