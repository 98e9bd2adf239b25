/*
 * Compares each combination's reader contactless transaction limit with the authorized amount and
 * calls Dashboard(true) on the pair's Connect when the amount reaches it. Pairs without a limit
 * are untouched and the step always proceeds.
 */
package com.s.combination;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.s.l.Subscriber;
import com.shared.model.Amount;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

import kotlin.Pair;

public final class TransactionLimitStage implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    @Override
    public final void process(TransactionContext context) {
        context.getTransactionData();
        com.talrolio.mpos.sdk.transaction.processing.Build data = (com.talrolio.mpos.sdk.transaction.processing.Build) context.getData();

        for (Pair<CombinationConfiguration, com.talrolio.mpos.sdk.transaction.processing.Connect> pair : data.indicatorPairs) {
            CombinationConfiguration configuration = pair.getFirst();
            com.talrolio.mpos.sdk.transaction.processing.Connect indicators = pair.getSecond();
            Amount transactionLimit = configuration.getReaderContactlessTransactionLimit();
            // Unlike the floor limit check, this one is inclusive: a limit of 100.00 and an
            // authorized 100.00 give compareTo 0, so the flag is set.
            if (transactionLimit != null && transactionLimit.getValue().compareTo(data.Dashboard.getAmountAuthorized().getValue()) <= 0) {
                indicators.Dashboard(true);
            }
        }

        context.proceed();
    }
}
