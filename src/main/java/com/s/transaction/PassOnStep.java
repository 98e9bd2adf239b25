package com.s.transaction;

import com.s.l.Subscriber;

/**
 * A step that passes on with next(); nothing shows more of its work. The DPAS kernel's steps 2 to 4,
 * 6 to 9, 11 and 13 to 15 (DpasKernelConfigurer), OptionChainStep and TagChainStep are this step.
 */
public class PassOnStep implements Step {

    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        stepContext.next();
    }
}
