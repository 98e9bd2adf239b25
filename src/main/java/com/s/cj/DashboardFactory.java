package com.s.cj;

import com.s.transaction.AuthDataBuilder;
import com.s.transaction.StepContext;

/** Step data of the option checks: the options the transaction asks for. */
public final class DashboardFactory implements AuthDataBuilder {
    @Override
    public final Object create(StepContext context) {
        return context.transactionData().requestedOptions();
    }
}
