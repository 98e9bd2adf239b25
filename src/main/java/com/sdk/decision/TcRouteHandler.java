/*
 * For a TC outcome, decides what happens when offline data authentication was not performed or CDA
 * failed: switch to the other interface, go online, or continue. Transactions without a TC outcome
 * continue to the next step.
 */
package com.sdk.decision;

import com.s.l.Subscriber;
import com.s.terminal.TerminalActionAnalysisData;
import com.s.transaction.Step;
import com.sdk.transaction.Transaction;

public final class TcRouteHandler implements Step {
    @Override
    public final void subscribe(Subscriber subscriber, Object id) {
        Step.DefaultImpls.subscribe(this, subscriber, (Transaction)id);
    }

    @Override
    public final void run(Transaction transaction) {
        TerminalActionAnalysisData data = (TerminalActionAnalysisData)transaction.getData();
        boolean isTc = (data.isTc);
        if (isTc) {
            boolean offlineDataAuthenticationWasNotPerformed = data.offlineDataAuthenticationWasNotPerformed;
            boolean cdaFailed = data.cdaFailed;
            // Either failure triggers the same policy. A TC with offline authentication performed
            // and CDA passed simply continues.
            if ((offlineDataAuthenticationWasNotPerformed) ||
                (cdaFailed)) {
                boolean switchOtherInterfaceIfOdaFailed = data.switchOtherInterfaceIfOdaFailed;
                // Switching interface outranks going online. With both
                // switchOtherInterfaceIfOdaFailed and processOnlineIfCdaFailed true, the
                // transaction goes to the other interface. With both false, it continues to the
                // next step despite the failure.
                if (switchOtherInterfaceIfOdaFailed) {
                    transaction.proceedToOtherInterface();
                } else {
                    boolean processOnlineIfCdaFailed = data.processOnlineIfCdaFailed;
                    if (processOnlineIfCdaFailed) {
                        transaction.proceedToOnline();
                    } else {
                        transaction.proceedToNext();
                    }
                }
            } else {
                transaction.proceedToNext();
            }
        } else {
            transaction.proceedToNext();
        }

    }
}
