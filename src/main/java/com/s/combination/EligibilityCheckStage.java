/*
 * Ends processing unless at least one combination remains usable: it proceeds at the first pair
 * whose Connect reports Billing() as false and calls terminate() otherwise.
 */
package com.s.combination;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

import java.util.Collection;

import kotlin.Pair;

public final class EligibilityCheckStage implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    @Override
    public final void process(TransactionContext context) {
        Iterable<Pair<CombinationConfiguration, com.talrolio.mpos.sdk.transaction.processing.Connect>> pairs = (Iterable) ((com.talrolio.mpos.sdk.transaction.processing.Build) context.getData()).indicatorPairs;
        // Continue as soon as one combination is still usable, otherwise stop processing
        if (!(pairs instanceof Collection) || !((Collection) pairs).isEmpty()) {
            for (Pair<CombinationConfiguration, com.talrolio.mpos.sdk.transaction.processing.Connect> pair : pairs) {
                // The first false ends the search; with Billing() values true, false, true the
                // step proceeds at the second pair and never reads the third.
                if (!pair.getSecond().Billing()) {
                    context.getData();
                    context.proceed();
                    return;
                }
            }
        }

        // Reached when indicatorPairs is empty or every pair reports Billing() true.
        context.terminate();
    }
}
