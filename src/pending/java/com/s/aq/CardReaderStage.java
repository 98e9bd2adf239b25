package com.s.aq;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.As;
import com.s.l.Subscriber;
import com.sdk.readerdata.ReaderSession;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

public final class CardReaderStage implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    /**
     * Build runs only on a first pass. A restarted session skips it, a null entry point is skipped
     * too, and the step proceeds either way.
     */
    @Override
    public final void process(TransactionContext context) {
        ReaderSession session = (ReaderSession) context.getData();
        if (!session.restarted) {
            As entryPoint = session.entryPoint;
            if (entryPoint != null) {
                entryPoint.Build();
            }
        }
        context.proceed();
    }
}
