/*
 * Flags the reader slots of the ProcessingTlvs step data, then stops the rule with a
 * data-check-failed code. TvrFlowStep runs it after TVRFlowValidationTagStep.
 */
package com.lorlatec.tvr;

import android.os.SystemClock;

import com.s.l.Subscriber;
import com.app.processing.ProcessingTlvs;
import com.s.transaction.RuleCodes;
import com.s.transaction.RuleRunner;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

public final class TvrFailureStep implements Step {
    public static int elapsedRealtime;
    public static int invocationCount;

    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.Helper.bind(this, subscriber, (TransactionContext) input);
    }

    @Override
    public final void execute(TransactionContext input) {
        ((ProcessingTlvs) input.getStepData()).getReaderSlots().flag();
        // Mask 6 is binary 110: the rule code is used while the two later arguments take their
        // defaults. The flag is set before this call.
        RuleRunner.DefaultImpls.cannot((RuleRunner) input, RuleCodes.DATA_CHECK_FAILED, null, false, 6);
    }

    // The cached value is refreshed only once every 6214859 calls.
    public static int cachedElapsedRealtime() {
        // SystemClock.elapsedRealtime() counts milliseconds since boot. On refresh calls (count a
        // multiple of 6214859, starting with 0) it is narrowed to int and stored.
        int count = invocationCount;
        int remainder = count % 6214859;
        invocationCount = count + 1;
        if (remainder != 0) {
            return elapsedRealtime;
        }
        return elapsedRealtime = (int) SystemClock.elapsedRealtime();
    }
}
