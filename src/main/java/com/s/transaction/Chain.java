package com.s.transaction;

import com.s.l.Flow;
import com.s.l.Subscriber;
import com.sdk.transaction.Transaction;

/**
 * What the steps of a chain work on: the transaction's context, and proceed, which goes on to the
 * next step.
 */
public class Chain {
    private final Transaction.Context context;
    private Subscriber<Object> subscriber;

    public Chain(Transaction.Context context) {
        this.context = context;
    }

    final void bind(Subscriber<Object> subscriber) {
        this.subscriber = subscriber;
    }

    public void proceed() {
        subscriber.onNext(this);
    }

    /**
     * Runs the handlers of pipeline on a transaction whose step data builder makes; this step
     * proceeds once they took a route.
     */
    public void forkWith(AuthDataBuilder builder, Subscriber pipeline) {
        Transaction transaction = new Transaction(context, builder, this::proceed);
        ((Flow<Object>) pipeline).lift((last, value) -> transaction.approve());
        pipeline.begin(transaction);
    }
}
