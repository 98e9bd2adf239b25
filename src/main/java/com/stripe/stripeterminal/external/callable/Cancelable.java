package com.stripe.stripeterminal.external.callable;

/** An operation in progress that can be stopped. */
public interface Cancelable {
    boolean isCompleted();

    void cancel(Callback callback);
}
