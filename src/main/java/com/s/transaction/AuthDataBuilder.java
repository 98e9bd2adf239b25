package com.s.transaction;

import com.sdk.transaction.Transaction;
import com.sdk.transaction.TransactionContext;

/**
 * Builds a step's data, from the transaction or from its context. Each builder works from one of
 * the two; the other is refused.
 */
public interface AuthDataBuilder<T> {

    default T build(Transaction transaction) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " builds from a transaction context");
    }

    default T build(TransactionContext context) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " builds from a transaction");
    }
}
