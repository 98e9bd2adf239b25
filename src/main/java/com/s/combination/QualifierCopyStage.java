/*
 * Gives each combination its own working terminal transaction qualifiers: for every pair whose
 * configuration has qualifiers, it takes copy() of them, clears the CVM required and online
 * cryptogram required flags, and passes the result to the pair's Connect through Billing(...). The
 * class also holds a static cached CPU-time reader.
 */
package com.s.combination;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.sdk.transaction.TransactionContext;

import kotlin.Pair;

public final class QualifierCopyStage implements Step {
    public static int callCount = 0;
    public static int cachedValue = 0;


    @Override
    public final void accept(Subscriber subscriber, Object context) {
        Step.DefaultImpls.accept(this, subscriber, (TransactionContext) context);
    }

    @Override
    public final void process(TransactionContext context) {
        for (Pair<CombinationConfiguration, com.talrolio.mpos.sdk.transaction.processing.Connect> pair : ((com.talrolio.mpos.sdk.transaction.processing.Build) context.getData()).indicatorPairs) {
            CombinationConfiguration configuration = pair.getFirst();
            com.talrolio.mpos.sdk.transaction.processing.Connect indicators = pair.getSecond();
            TerminalTransactionQualifiers configuredQualifiers = configuration.getTerminalTransactionQualifiers();
            // Pairs without configured qualifiers are skipped, so no Billing(...) call is made for
            // them.
            if (configuredQualifiers != null) {
                TerminalTransactionQualifiers qualifiers = configuredQualifiers.copy();
                qualifiers.setCvmRequired(false);
                qualifiers.setOnlineCryptogramRequired(false);
                indicators.Billing(qualifiers);
            }
        }

        context.getData();
        context.proceed();
    }

    /**
     * Refreshes cachedValue from the process's elapsed CPU time, cast to int, only when callCount
     * is a multiple of 5175144 (the first call, then call 5175145, and so on); every other call
     * returns the cached value.
     */
    public static int nextValue() {
        int result = callCount % 5175144;
        callCount++;
        if (result != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.Process.getElapsedCpuTime();
        return cachedValue;
    }
}
