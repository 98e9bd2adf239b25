/*
 * For each pair in indicatorPairs, compares the combination's reader CVM required limit with the
 * amount authorized in the build data. When the limit is reached it calls Build(true) on the
 * pair's Connect. Pairs are handled independently and the step always proceeds.
 */
package com.s.combination;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.s.l.Subscriber;
import com.shared.model.Amount;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

import kotlin.Pair;

public final class CvmLimitStage implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    @Override
    public final void process(TransactionContext context) {
        com.talrolio.mpos.sdk.transaction.processing.Build data = (com.talrolio.mpos.sdk.transaction.processing.Build) context.getData();
        context.getTransactionData();

        for (Pair<CombinationConfiguration, com.talrolio.mpos.sdk.transaction.processing.Connect> pair : data.indicatorPairs) {
            com.talrolio.mpos.sdk.transaction.processing.Connect indicators = pair.getSecond();
            Amount cvmRequiredLimit = pair.getFirst().getReaderCvmRequiredLimit();
            // The test is inclusive: a limit of 50.00 against an authorized 50.00 gives compareTo
            // 0 and sets the flag, while a null limit leaves the pair untouched.
            if (cvmRequiredLimit != null && cvmRequiredLimit.getValue().compareTo(data.Dashboard.getAmountAuthorized().getValue()) <= 0) {
                indicators.Build(true);
            }
        }

        context.proceed();
    }
}
