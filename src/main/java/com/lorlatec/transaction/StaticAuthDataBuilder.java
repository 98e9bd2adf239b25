package com.lorlatec.transaction;

import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;

/** Gives every fork the same data, fixed when it is made. */
public final class StaticAuthDataBuilder implements AuthDataBuilder<Object> {
    private final Object data;

    public StaticAuthDataBuilder(Object data) {
        this.data = data;
    }

    @Override
    public Object build(TransactionContext context) {
        return data;
    }
}
