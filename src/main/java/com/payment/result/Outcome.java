package com.payment.result;

/** The outcome a flow reports. */
public enum Outcome {
    APPROVED, ONLINE_REQUEST, TRY_AGAIN, DECLINED
}
