package com.sdk.transaction;

/**
 * A transaction passing through the flow's steps, with the data the current step reads and the
 * routes a step can send it on.
 */
public interface Transaction<Data> {

    TransactionContext getContext();

    Data getData();

    void process();

    void proceedToNext();

    void proceedToDecline();

    void proceedToOnline();

    void proceedToLimitReached();

    void proceedToOtherInterface();
}
