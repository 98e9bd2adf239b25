/*
 * Pipeline step with no check of its own: process casts the input to a transaction context, and
 * execute immediately calls proceed on it.
 */
package com.s.ck;

import com.s.flow.Flow;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AvailabilityStep implements Step {

    @Override
    public final void process(Flow flow, Object input) {
        Step.DefaultImpls.process(this, flow, (TransactionContext) input);
    }

    @Override
    public void execute(TransactionContext rData) {
        rData.proceed();
    }
}
