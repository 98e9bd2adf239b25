package com.s.host;

/** What a state is entered with. */
public interface TransactionContext {
}
