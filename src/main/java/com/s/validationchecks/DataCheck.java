package com.s.validationchecks;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

/**
 * First validation check of MemoryCounterStep's chain, and as DataFormatCheck the second, before the
 * duplicate-tag check; nothing shows more of its work, so it completes and the next check runs.
 */
public class DataCheck implements Step {

    @Override
    public final void subscribe(Subscriber subscriber, Object obj) {
        Step.Helper.bind(this, subscriber, (TransactionContext) obj);
    }

    @Override
    public final void execute(TransactionContext context) {
        context.complete();
    }
}
