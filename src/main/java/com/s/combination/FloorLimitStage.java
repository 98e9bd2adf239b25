/*
 * Applies a floor limit to every combination: the reader contactless floor limit when one is
 * configured, else the terminal floor limit. When the authorized amount is strictly above the
 * chosen limit, markFloorLimitExceeded updates that pair's Connect. Pairs with no limit at all are
 * skipped, and the step always proceeds.
 */
package com.s.combination;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.s.l.Subscriber;
import com.shared.model.Amount;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

import kotlin.Pair;

public final class FloorLimitStage implements Step {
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
            Amount readerContactlessFloorLimit = configuration.getReaderContactlessFloorLimit();
            Amount terminalFloorLimit = configuration.getTerminalFloorLimit();

            // The terminal floor limit only applies when no reader floor limit is configured
            if (readerContactlessFloorLimit == null) {
                // Only strictly greater amounts count: with a limit of 20.00, an authorized 20.00
                // passes and 20.01 exceeds it.
                if (terminalFloorLimit != null
                        && terminalFloorLimit.getValue().compareTo(data.Dashboard.getAmountAuthorized().getValue()) < 0) {
                    markFloorLimitExceeded(indicators);
                }
                continue;
            }

            // A configured reader limit overrides the terminal limit entirely, even when the
            // terminal limit is lower.
            if (readerContactlessFloorLimit.getValue().compareTo(data.Dashboard.getAmountAuthorized().getValue()) < 0) {
                markFloorLimitExceeded(indicators);
            }
        }

        context.proceed();
    }

    /**
     * Offline-only readers get Dashboard(true) and nothing else. All other cases, including a
     * Connect whose As() is null, get Billing(true), with online cryptogram required set on the
     * qualifiers when they exist.
     */
    private static void markFloorLimitExceeded(com.talrolio.mpos.sdk.transaction.processing.Connect indicators) {
        TerminalTransactionQualifiers qualifiers = indicators.As();
        if (qualifiers != null && qualifiers.isReaderOfflineOnly()) {
            indicators.Dashboard(true);
            return;
        }

        TerminalTransactionQualifiers currentQualifiers = indicators.As();
        if (currentQualifiers != null) {
            currentQualifiers.setOnlineCryptogramRequired(true);
        }

        indicators.Billing(true);
    }
}
