/*
 * Routes a transaction whose analysis flags mark an AAC outcome either to the limit-reached path
 * or to decline. Every other transaction passes to the next step.
 */
package com.sdk.decision;

import com.s.l.Subscriber;
import com.s.terminal.TerminalActionAnalysisData;
import com.s.transaction.Step;
import com.sdk.transaction.Transaction;

public final class AacRouteHandler implements Step {
    @Override
    public final void subscribe(Subscriber subscriber, Object id) {
        Step.DefaultImpls.subscribe(this, subscriber, (Transaction)id);
    }

    @Override
    public final void run(Transaction transaction) {
        TerminalActionAnalysisData data = (TerminalActionAnalysisData)transaction.getData();
        boolean isAAC = (data.isAAC);
        if (isAAC) {
            boolean pidLimitReached = data.pidLimitReached;

            boolean offlineDataAuthenticationWasNotPerformed = data.offlineDataAuthenticationWasNotPerformed;

            boolean cdaFailed = data.cdaFailed;
            // Limit-reached is chosen only when pidLimitReached is the sole problem. For example,
            // pidLimitReached true with offline authentication performed and cdaFailed false goes
            // to limit reached. The same case with cdaFailed true goes to decline, and so does an
            // AAC without pidLimitReached.
            boolean onlyPidLimitReached =
            (pidLimitReached) && ((!offlineDataAuthenticationWasNotPerformed)) && ((!cdaFailed));
            if (onlyPidLimitReached) {
                transaction.proceedToLimitReached();
            } else {
                transaction.proceedToDecline();
            }
        } else {
            transaction.proceedToNext();
        }

    }
}
