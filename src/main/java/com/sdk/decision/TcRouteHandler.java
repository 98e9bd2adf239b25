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
        Object[] tcArgs = (new Object[1]);
        TerminalActionAnalysisData data = (TerminalActionAnalysisData)transaction.getData();
        tcArgs[0] = data.isTc;
        boolean isTc = (data.isTc);
        if (isTc) {
            Object[] authenticationArgs = (new Object[2]);
            boolean offlineDataAuthenticationWasNotPerformed = data.offlineDataAuthenticationWasNotPerformed;
            authenticationArgs[0] = offlineDataAuthenticationWasNotPerformed;
            boolean cdaFailed = data.cdaFailed;
            authenticationArgs[1] = cdaFailed;
            // Either ODA not performed or CDA failed leads to the fallback choice below.
            if ((offlineDataAuthenticationWasNotPerformed) ||
                (cdaFailed)) {
                Object[] switchArgs = (new Object[1]);
                boolean switchOtherInterfaceIfOdaFailed = data.switchOtherInterfaceIfOdaFailed;
                switchArgs[0] = switchOtherInterfaceIfOdaFailed;
                // When both flags are set, switching interface wins over going online.
                if (switchOtherInterfaceIfOdaFailed) {
                    transaction.proceedToOtherInterface();
                } else {
                    Object[] onlineArgs = (new Object[1]);
                    boolean processOnlineIfCdaFailed = data.processOnlineIfCdaFailed;
                    onlineArgs[0] = processOnlineIfCdaFailed;
                    if (processOnlineIfCdaFailed) {
                        transaction.proceedToOnline();
                    } else {
                        // With neither fallback flag set, the authentication problem does not stop
                        // the flow here.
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
