package com.s.options;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

/** Link between the request check and the per-option checks: passes on to them. */
public final class OptionChainStep implements Step {

    @Override
    public final void run(StepContext context) {
        context.next();
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
