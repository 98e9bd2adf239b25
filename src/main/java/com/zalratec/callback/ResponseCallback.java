package com.zalratec.callback;

import com.s.gt.PaymentFlow;

/** What a response step reports its failures through: the payment flow. */
public interface ResponseCallback {
    PaymentFlow paymentFlow();
}
