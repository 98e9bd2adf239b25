/*
 * Flow step that reports PROCESSING_ERROR to the transaction listener on every run, without
 * reading the terminal or session, before the base class finishes the step.
 */
package com.s.ex;

import com.s.handler.Handler;
import com.s.host.AppManager;

public final class ProcessingErrorFlow extends PaymentFlow {
    public ProcessingErrorFlow(AppManager appManager) {
        super(appManager);
    }

    @Override
    protected final void handleError(com.s.terminal.TerminalContext terminal, com.s.listener.FlowListener listener) {
        Handler handlerBefore = this.handler;
        listener.transactionListener.onError(com.s.outcome.ErrorCode.PROCESSING_ERROR);
        Handler handlerAfter = this.handler;
        Handler handlerFinal = this.handler;
    }
}
