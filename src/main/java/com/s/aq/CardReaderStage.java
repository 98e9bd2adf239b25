package com.s.aq;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.As;
import com.s.l.Subscriber;
import com.s.outcome.UiOutcomeData;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

public final class CardReaderStage implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    /**
     * candidates() runs only on a first pass. A restarted session skips it, a null entry point is skipped
     * too, and the step proceeds either way.
     */
    @Override
    public final void process(TransactionContext context) {
        UiOutcomeData session = (UiOutcomeData) context.getData();
        if (!session.getFlag()) {
            As entryPoint = session.getEntryPoint();
            if (entryPoint != null) {
                entryPoint.candidates();
            }
        }
        context.proceed();
    }
}
