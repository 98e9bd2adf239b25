package com.s.fifteenthstep;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

/**
 * Step 15 of the DPAS kernel (DpasKernelConfigurer); nothing shows more of its work, so it passes on with next().
 */
public final class FifteenthStep implements Step {

    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        stepContext.next();
    }

}
