package com.s.transaction;

import com.sdk.transaction.Transaction;
import com.sdk.transaction.TransactionContext;

/**
 * Builds a step's data from the context that forks, or from the transaction processor. Each builder
 * works from one kind of context; the others are refused.
 */
public interface AuthDataBuilder<T> {

    default T build(Transaction transaction) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " builds from a transaction context");
    }

    default T build(TransactionContext context) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " builds from a transaction");
    }

    default T build(TransactionProcessor processor) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " builds from a transaction or its context");
    }

    default T build(com.s.engine.Flow flow) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " builds no step data from a Flow");
    }

    default T build(Chain chain) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " builds no step data from a Chain");
    }

    /** A step context is also what a transaction processor gives: a builder from that builds from this. */
    default Object create(StepContext context) {
        return build(new TransactionProcessor(context.data(), context.processingData(), context.getConfig()));
    }

    default Object create(com.s.transaction.TransactionContext context) {
        return build(context);
    }

    /** A transaction context is also a com.sdk one: a builder from that builds from this. */
    default T build(com.s.transaction.TransactionContext context) {
        return build((TransactionContext) context);
    }
}
