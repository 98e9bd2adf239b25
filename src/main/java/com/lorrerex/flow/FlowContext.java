package com.lorrerex.flow;

import com.s.gt.PaymentFlow;

/**
 * The context of a reader connection: the payment flow that builds its outcome sets.
 */
public final class FlowContext {
    public final PaymentFlow paymentFlow;

    public FlowContext(PaymentFlow paymentFlow) {
        this.paymentFlow = paymentFlow;
    }
}
