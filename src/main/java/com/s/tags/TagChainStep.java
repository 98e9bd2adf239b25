package com.s.tags;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

/** Link after the tag values are set: passes on, ending the tag chain. */
public final class TagChainStep implements Step {

    @Override
    public final void run(StepContext context) {
        context.next();
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
