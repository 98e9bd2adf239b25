/*
 * Builds the per-combination state the combination stages share: after calling Dashboard() on the
 * build data, it pairs every CombinationConfiguration in Billing with a new Connect, appends the
 * pairs to indicatorPairs and proceeds.
 */
package com.s.combination;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

import kotlin.TuplesKt;

public final class CombinationInitStage implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    @Override
    public final void process(TransactionContext context) {
        com.talrolio.mpos.sdk.transaction.processing.Build data = (com.talrolio.mpos.sdk.transaction.processing.Build) context.getData();
        data.Dashboard();

        // Pairs keep the order of Billing, one per entry, so a configuration listed twice gets two
        // independent Connect objects.
        for (CombinationConfiguration configuration : data.Billing) {
            data.indicatorPairs.add(TuplesKt.to(configuration,
                    new com.talrolio.mpos.sdk.transaction.processing.Connect()));
        }

        context.proceed();
    }
}
