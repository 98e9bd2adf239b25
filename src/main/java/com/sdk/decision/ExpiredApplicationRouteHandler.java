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
        Object[] expiredArgs = (new Object[1]);
        TerminalActionAnalysisData data = (TerminalActionAnalysisData)transaction.getData();
        expiredArgs[0] = data.expiredApplication;
        boolean expiredApplication = (data.expiredApplication);
        if (expiredApplication) {
            Object[] declineArgs = (new Object[1]);
            boolean declineIfCardExpired = data.declineIfCardExpired;
            declineArgs[0] = declineIfCardExpired;
            // Decline is checked before online, so with both flags set the transaction declines.
            if (declineIfCardExpired) {
                transaction.proceedToDecline();
            } else {
                Object[] onlineArgs = (new Object[1]);
                boolean processOnlineIfCardExpired = data.processOnlineIfCardExpired;
                onlineArgs[0] = processOnlineIfCardExpired;
                if (processOnlineIfCardExpired) {
                    transaction.proceedToOnline();
                } else {
                    // An expired application with neither flag set is not stopped here and
                    // continues to the next step.
                    transaction.proceedToNext();
                }
            }
        } else {
            transaction.proceedToNext();
        }

    }
}
