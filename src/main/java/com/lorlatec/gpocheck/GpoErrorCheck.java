/*
 * Turns a GPO result's error into an outcome. The two command-not-allowed errors ask for a CDCVM
 * retry, any other error fails the transaction, and a null error stops the rule with cannot.
 * RoutingStep places it after GpoSuccessCheck, which calls proceed only for an unsuccessful
 * result.
 */
package com.lorlatec.gpocheck;

import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.s.l.Subscriber;
import com.lorlatec.gpo.GpoResult;
import com.s.transaction.RuleRunner;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

public final class GpoErrorCheck implements Step {
    public static int maxMemory;
    public static int invocationCount;

    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.Helper.bind(this, subscriber, (TransactionContext) input);
    }

    @Override
    public final void execute(TransactionContext input) {
        GetProcessingOptionsError error = ((GpoResult) input.getStepData()).error;
        if (error != null) {
            if (!error.isErrorCommandNotAllowedDisplayNotPresent() && !error.isErrorCommandNotAllowedDisplayPresent()) {
                (new Object[1])[0] = error.getStatusWord();
                input.fail();
                return;
            }
            (new Object[1])[0] = error.getStatusWord();
            input.tryAgain(TryAgainOutcomeType.CD_CVM);
            return;
        }
        // Reached only when error is null; mask 7 marks all three preceding arguments as
        // defaulted.
        RuleRunner.DefaultImpls.cannot((RuleRunner) input, null, null, false, 7);
    }

    // The cached value is refreshed only once every 8413279 calls.
    public static int cachedMaxMemory() {
        // Example: the first call sees count 0, remainder 0, and reads maxMemory(). Calls with
        // counts 1 through 8413278 return the stored value, and count 8413279 refreshes again. The
        // long result is narrowed to int.
        int count = invocationCount;
        int remainder = count % 8413279;
        invocationCount = count + 1;
        if (remainder != 0) {
            return maxMemory;
        }
        return maxMemory = (int) Runtime.getRuntime().maxMemory();
    }
}
