package com.s.host;

/**
 * The state a transaction's reply handlers work on.
 */
public interface TransactionState {
}
