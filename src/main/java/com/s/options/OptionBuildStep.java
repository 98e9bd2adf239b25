package com.s.options;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

/** Last step of the option setup: the options are settled, so the transaction data is marked built. */
public final class OptionBuildStep implements Step {

    @Override
    public final void run(StepContext context) {
        context.transactionData().built();
        context.next();
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
