/*
 * Applies the configured action to an expired application. Transactions whose application is not
 * expired pass straight to the next step.
 */
package com.sdk.decision;

import com.s.l.Subscriber;
import com.s.terminal.TerminalActionAnalysisData;
import com.s.transaction.Step;
import com.sdk.transaction.Transaction;

public final class ExpiredApplicationRouteHandler implements Step {
    @Override
    public final void subscribe(Subscriber subscriber, Object id) {
        Step.DefaultImpls.subscribe(this, subscriber, (Transaction)id);
    }

    @Override
    public final void run(Transaction transaction) {
        TerminalActionAnalysisData data = (TerminalActionAnalysisData)transaction.getData();
        boolean expiredApplication = (data.expiredApplication);
        if (expiredApplication) {
            boolean declineIfCardExpired = data.declineIfCardExpired;
            // Decline takes precedence: if both declineIfCardExpired and
            // processOnlineIfCardExpired are set, the transaction is declined. If neither is set,
            // an expired application still moves to the next step.
            if (declineIfCardExpired) {
                transaction.proceedToDecline();
            } else {
                boolean processOnlineIfCardExpired = data.processOnlineIfCardExpired;
                if (processOnlineIfCardExpired) {
                    transaction.proceedToOnline();
                } else {
                    transaction.proceedToNext();
                }
            }
        } else {
            transaction.proceedToNext();
        }

    }
}
