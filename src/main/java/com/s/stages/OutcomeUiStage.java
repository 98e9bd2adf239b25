/*
 * Shows one UI request from the outcome's UI data and then lets the transaction proceed; a
 * constructor flag picks which of the two requests is shown.
 */
package com.s.stages;

import com.s.l.Subscriber;
import com.s.outcome.UiOutcomeData;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

public class OutcomeUiStage implements Step {
    private final boolean onRestart;

    public OutcomeUiStage() {
        this(false);
    }

    OutcomeUiStage(boolean onRestart) {
        this.onRestart = onRestart;
    }

    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    /** Shows the outcome's UI request (as RestartUiStage, the one on restart), when it has one, and proceeds. */
    @Override
    public final void process(TransactionContext context) {
        // Precondition: the context's data must be UiOutcomeData, or this cast throws
        // ClassCastException.
        UiOutcomeData data = (UiOutcomeData) context.getData();
        // The flag is true only through RestartUiStage, which takes the secondary request; the
        // public constructor passes false and takes the primary one.
        UiRequest request = onRestart ? data.getSecondaryRequest() : data.getPrimaryRequest();
        if (request != null) {
            // A null request is skipped, so the stage still proceeds.
            context.sendUiRequest(request);
        }
        context.proceed();
    }
}
