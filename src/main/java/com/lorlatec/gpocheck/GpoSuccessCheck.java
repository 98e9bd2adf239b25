/*
 * Acts as the first step of RoutingStep's sequence: a successful GPO result calls finish. An
 * unsuccessful one calls proceed, which leaves the error to GpoErrorCheck, the next step in that
 * sequence.
 */
package com.lorlatec.gpocheck;

import com.s.l.Subscriber;
import com.lorlatec.gpo.GpoResult;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

public final class GpoSuccessCheck implements Step {
    public static int invocationCount;
    public static int freeMemory;

    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.Helper.bind(this, subscriber, (TransactionContext) input);
    }

    @Override
    public final void execute(TransactionContext input) {
        Object[] logArgs = new Object[1];
        boolean successful = ((GpoResult) input.getStepData()).isSuccessful();
        logArgs[0] = successful;
        if (successful) {
            input.finish();
            return;
        }
        input.proceed();
    }

    // The cached value is refreshed only once every 5738307 calls.
    public static int cachedFreeMemory() {
        // Count 0 reads freeMemory(), and the next 5738306 calls return the stored int. The
        // counter is advanced before the remainder is checked.
        int count = invocationCount;
        int remainder = count % 5738307;
        invocationCount = count + 1;
        if (remainder != 0) {
            return freeMemory;
        }
        return freeMemory = (int) Runtime.getRuntime().freeMemory();
    }
}
