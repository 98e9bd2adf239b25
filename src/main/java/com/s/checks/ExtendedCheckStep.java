package com.s.checks;

import com.s.flow.Flow;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

/**
 * Extended check of the optional checks (StepChain), run only when the session enables them;
 * nothing shows more of its work, so it proceeds.
 */
public final class ExtendedCheckStep implements Step {

    @Override
    public final void process(Flow flow, Object input) {
        Step.DefaultImpls.process(this, flow, (TransactionContext) input);
    }

    @Override
    public void execute(TransactionContext rData) {
        rData.proceed();
    }
}
