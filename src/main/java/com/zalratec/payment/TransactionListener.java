package com.zalratec.payment;

/**
 * Told as the entry point's steps start.
 */
public interface TransactionListener {
    void onStepStarted();

    void onProcessingStarted();
}
