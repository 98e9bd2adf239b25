package com.s.fourteenthstep;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

/**
 * Step 14 of the DPAS kernel (DpasKernelConfigurer); nothing shows more of its work, so it passes on with next().
 */
public final class FourteenthStep implements Step {

    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        stepContext.next();
    }

}
