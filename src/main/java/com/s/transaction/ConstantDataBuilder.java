package com.s.transaction;

/** Gives a fork the data it was made with instead of building new data. */
public final class ConstantDataBuilder implements AuthDataBuilder {
    private final Object data;

    public ConstantDataBuilder(Object data) {
        this.data = data;
    }

    @Override
    public Object build(TransactionProcessor processor) {
        return data;
    }
}
