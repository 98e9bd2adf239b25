package com.sdk.decision;

import com.s.l.Subscriber;
import com.s.terminal.TerminalActionAnalysisData;
import com.s.transaction.Step;
import com.sdk.transaction.Transaction;

public final class ErrorRouteHandler implements Step {
    @Override
    public final void subscribe(Subscriber subscriber, Object id) {
        // The id must be a Transaction, or the cast throws ClassCastException.
        Step.DefaultImpls.subscribe(this, subscriber, (Transaction)id);
    }

    @Override
    public final void run(Transaction transaction) {
        Object[] iccArgs = (new Object[1]);
        Object[] exceptionFileArgs = (new Object[1]);
        Object[] serviceArgs = (new Object[1]);
        TerminalActionAnalysisData data = (TerminalActionAnalysisData)transaction.getData();
        serviceArgs[0] = data.requestedServiceNotAllowedForCardProduct;
        exceptionFileArgs[0] = data.cardAppearsOnTerminalExceptionFile;
        iccArgs[0] = data.iccDataMissing;
        // Any one of the three flags is enough to decline; only all three false continues.
        boolean hasError = ((data.requestedServiceNotAllowedForCardProduct) || (data.cardAppearsOnTerminalExceptionFile)) || (data.iccDataMissing);
        if (!hasError) {
            transaction.proceedToNext();
        } else {
            transaction.proceedToDecline();
        }

    }
}
