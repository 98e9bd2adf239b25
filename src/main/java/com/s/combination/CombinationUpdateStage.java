package com.s.combination;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

/**
 * A stage of the finish step between the floor limit and CVM limit stages. What it updates is not
 * shown anywhere in the code, so it changes nothing and the next stage runs.
 */
public final class CombinationUpdateStage implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    @Override
    public final void process(TransactionContext context) {
        context.proceed();
    }
}
