package com.payment.handler;

/** Where a listener's results come from. */
public interface ResultSource {
}
