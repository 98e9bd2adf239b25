/*
 * Sets the final requirement flags on each pair's working qualifiers, as returned by As(), from
 * the pair's indicator results. Pairs with no qualifiers are skipped, and the step always
 * proceeds.
 */
package com.s.combination;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

import kotlin.Pair;

public final class QualifierUpdateStage implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    @Override
    public final void process(TransactionContext context) {
        for (Pair<CombinationConfiguration, com.talrolio.mpos.sdk.transaction.processing.Connect> pair : ((com.talrolio.mpos.sdk.transaction.processing.Build) context.getData()).indicatorPairs) {
            TerminalTransactionQualifiers qualifiers = pair.getSecond().As();
            if (qualifiers != null) {
                com.talrolio.mpos.sdk.transaction.processing.Connect indicators = pair.getSecond();
                // When SDKs() or Connect() is true, an offline-only reader gets Dashboard(true)
                // instead of an online cryptogram requirement; any other reader gets online
                // cryptogram required.
                if (indicators.SDKs() || indicators.Connect()) {
                    if (qualifiers.isReaderOfflineOnly()) {
                        indicators.Dashboard(true);
                    } else {
                        qualifiers.setOnlineCryptogramRequired(true);
                    }
                }

                // Dashboard() true leads to the same split, so offline-only readers never get the
                // online cryptogram flag from this step.
                if (indicators.Dashboard()) {
                    if (qualifiers.isReaderOfflineOnly()) {
                        indicators.Dashboard(true);
                    } else {
                        qualifiers.setOnlineCryptogramRequired(true);
                    }
                }

                // The CVM flag is only ever set to true here, never cleared.
                if (indicators.Stripe()) {
                    qualifiers.setCvmRequired(true);
                }
            }
        }

        context.getData();
        context.proceed();
    }
}
