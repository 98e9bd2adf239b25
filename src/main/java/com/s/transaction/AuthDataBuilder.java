package com.s.transaction;

/**
 * Builds a step's data from the transaction processor.
 */
public interface AuthDataBuilder<T> {
    T build(TransactionProcessor processor);
}
