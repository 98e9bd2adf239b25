/*
 * Base class for payment steps that end by reporting an outcome. execute casts the host to a
 * FlowListener and lets the subclass report through handleError. It then applies the listener's
 * settings and has the app manager's controller run afterStep and then proceed.
 */
package com.s.ex;

import com.s.handler.Handler;
import com.s.ha.TransactionHost;

public abstract class PaymentFlow implements com.s.step.FlowStep {
    protected Handler handler = com.s.handlerfactory.HandlerFactory.create(this);
    protected com.s.host.AppManager appManager;

    public PaymentFlow(com.s.host.AppManager appManager) {
        this.appManager = appManager;
    }

    @Override
    public final void execute(com.s.terminal.TerminalContext terminal, TransactionHost host, com.s.gy.Machine machine) {
        // The host must also be a FlowListener, or this cast throws before anything is reported.
        com.s.listener.FlowListener listener = (com.s.listener.FlowListener) host;
        handleError(terminal, listener);
        listener.settings.apply();
        ((com.s.control.FlowController) this.appManager.getController()).afterStep();
        ((com.s.control.FlowController) this.appManager.getController()).proceed();
    }

    /* Reports the outcome of this step to the listener before the flow continues. */
    protected abstract void handleError(com.s.terminal.TerminalContext terminal, com.s.listener.FlowListener listener);
}
