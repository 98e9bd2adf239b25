/*
 * Sends the transaction online when the application is not effective yet, and otherwise hands it
 * to the next step. The flag comes from the TerminalActionAnalysisData held as the transaction
 * data, so that object must be set before this step runs, or the cast fails.
 */
package com.sdk.decision;

import com.s.l.Subscriber;
import com.s.terminal.TerminalActionAnalysisData;
import com.s.transaction.Step;
import com.sdk.transaction.Transaction;

public final class ApplicationNotEffectiveRouteHandler implements Step {
    @Override
    public final void subscribe(Subscriber subscriber, Object id) {
        Step.DefaultImpls.subscribe(this, subscriber, (Transaction)id);
    }

    @Override
    public final void run(Transaction transaction) {
        boolean notEffectiveYet = ((TerminalActionAnalysisData)transaction.getData()).applicationNotEffectiveYet;
        if (notEffectiveYet) {
            transaction.proceedToOnline();
        } else {
            transaction.proceedToNext();
        }

    }
}
