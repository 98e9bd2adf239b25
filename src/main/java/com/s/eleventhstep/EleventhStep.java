package com.s.eleventhstep;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

/**
 * Step 11 of the DPAS kernel (DpasKernelConfigurer); nothing shows more of its work, so it passes on with next().
 */
public final class EleventhStep implements Step {

    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        stepContext.next();
    }

}
