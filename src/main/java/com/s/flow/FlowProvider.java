package com.s.flow;

import com.s.gt.PaymentFlow;

/**
 * Gives the handlers the payment flow and a resolver for a candidate's tags.
 */
public abstract class FlowProvider {
    public final PaymentFlow flow;

    protected FlowProvider(PaymentFlow flow) {
        this.flow = flow;
    }

    public abstract TagResolver newTagResolver();
}
