package com.payment.flow;

import com.payment.context.FlowContext;
import com.payment.core.Session;
import com.payment.kernel.KernelContext;
import com.payment.monitor.FlowMonitor;

/** A flow of a payment session: attach hooks it into the kernel and the flow's handler. */
public abstract class PaymentFlow {
    protected final Session session;
    protected FlowMonitor monitor;
    protected Object config;

    public PaymentFlow(Session session) {
        this.session = session;
    }

    protected abstract void attach(KernelContext kernelContext, FlowContext flowContext);
}
