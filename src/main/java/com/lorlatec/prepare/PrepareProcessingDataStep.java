package com.lorlatec.prepare;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

public final class PrepareProcessingDataStep implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.Helper.bind(this, subscriber, (TransactionContext) input);
    }

    @Override
    public final void execute(TransactionContext input) {
        // dataRequests() runs on the processing data before proceed() passes control on, so later
        // steps see its result.
        input.getProcessingData().dataRequests();
        input.proceed();
    }
}
