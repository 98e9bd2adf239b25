package com.sdk.transaction;

/**
 * A transaction passing through the flow's steps, with the data the current step reads and the
 * routes a step can send it on.
 */
public interface Transaction<Data> {

    Data getData();

    void proceedToNext();

    void proceedToDecline();

    void proceedToOnline();

    void proceedToLimitReached();

    void proceedToOtherInterface();
}
