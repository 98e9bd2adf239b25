package com.s.checkdata;

import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;

/** Makes fresh step data for the optional checks. */
public final class CheckDataFactory implements AuthDataBuilder<CheckData> {
    @Override
    public CheckData build(TransactionContext context) {
        return new CheckData();
    }
}
