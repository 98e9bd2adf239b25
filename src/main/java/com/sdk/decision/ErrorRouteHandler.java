/*
 * Declines the transaction when any of three flags is set: service not allowed for the card
 * product, card on the terminal exception file, or ICC data missing. Only when all three are false
 * does the transaction pass to the next step.
 */
package com.sdk.decision;

import com.s.l.Subscriber;
import com.s.terminal.TerminalActionAnalysisData;
import com.s.transaction.Step;
import com.sdk.transaction.Transaction;

public final class ErrorRouteHandler implements Step {
    @Override
    public final void subscribe(Subscriber subscriber, Object id) {
        Step.DefaultImpls.subscribe(this, subscriber, (Transaction)id);
    }

    @Override
    public final void run(Transaction transaction) {
        TerminalActionAnalysisData data = (TerminalActionAnalysisData)transaction.getData();
        boolean hasError = ((data.requestedServiceNotAllowedForCardProduct) || (data.cardAppearsOnTerminalExceptionFile)) || (data.iccDataMissing);
        if (!hasError) {
            transaction.proceedToNext();
        } else {
            transaction.proceedToDecline();
        }

    }
}
