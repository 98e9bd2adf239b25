package com.s.preparation;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

/**
 * The first stage of the transaction info step. What it prepares is not shown anywhere in the code,
 * so it changes nothing and the next stage runs.
 */
public final class PreparationStep implements Step {

    @Override
    public void handle(final Subscriber chain, final Object context) {
        Step.DefaultImpls.handle(this, chain, (TransactionContext) context);
    }

    @Override
    public void process(final TransactionContext context) {
        context.complete();
    }
}
