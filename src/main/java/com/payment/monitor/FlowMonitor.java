package com.payment.monitor;

/** Watches a payment flow. */
public interface FlowMonitor {
}
