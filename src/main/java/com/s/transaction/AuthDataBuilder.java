package com.s.transaction;

/**
 * Makes the step data of a fork from the context that forks. A builder defines the create method
 * for the context kind it serves.
 */
public interface AuthDataBuilder<T> {

    default Object create(StepContext context) {
        throw new IllegalStateException(getClass().getName() + " builds no step data from a StepContext");
    }

    default Object create(TransactionContext context) {
        throw new IllegalStateException(getClass().getName() + " builds no step data from a TransactionContext");
    }

    default Object build(com.sdk.transaction.Transaction transaction) {
        throw new IllegalStateException(getClass().getName() + " builds no step data from a Transaction");
    }
}
