package com.s.stages;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

public final class CompletionStage implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    /** The outcome's stages are done: the flow that forked them goes on. */
    @Override
    public final void process(TransactionContext context) {
        context.proceed();
    }
}
