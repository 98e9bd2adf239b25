package com.s.stages;

import com.s.l.Subscriber;
import com.s.outcome.UiOutcomeData;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

public final class RestartUiStage implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    /** Shows the UI request on restart, when the outcome has one, and proceeds. */
    @Override
    public final void process(TransactionContext context) {
        UiOutcomeData data = (UiOutcomeData) context.getData();
        if (data.getSecondaryRequest() != null) {
            context.sendUiRequest(data.getSecondaryRequest());
        }
        context.proceed();
    }
}
