package com.s.stages;

import com.s.l.Subscriber;
import com.s.outcome.UiOutcomeData;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

public final class OutcomeUiStage implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    /** Shows the outcome's UI request, when it has one, and proceeds. */
    @Override
    public final void process(TransactionContext context) {
        UiOutcomeData data = (UiOutcomeData) context.getData();
        if (data.getPrimaryRequest() != null) {
            context.sendUiRequest(data.getPrimaryRequest());
        }
        context.proceed();
    }
}
