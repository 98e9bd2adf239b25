package com.s.tagrules;

import com.s.transaction.AuthDataBuilder;
import com.s.transaction.StepContext;

/**
 * Creates the tag context from the transaction data.
 */
public final class TagContextFactory implements AuthDataBuilder {

    @Override
    public final Object create(StepContext context) {
        return new TagContext(context.transactionData());
    }
}
