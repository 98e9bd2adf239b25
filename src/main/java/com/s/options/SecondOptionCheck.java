/*
 * Sets secondEnabled when the second option is requested and the transaction's OptionSupport
 * exists with secondSupported true, then calls next. It also keeps a static, call-counted cache of
 * the JVM's free memory.
 */
package com.s.options;

import com.s.l.Subscriber;
import com.s.optiondata.DashboardFlags;
import com.s.optiondata.OptionSupport;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

public final class SecondOptionCheck implements Step {

    public static int counter;
    public static int cachedValue;

    @Override
    public final void run(StepContext context) {
        DashboardFlags flags = (DashboardFlags) context.data();

        if (flags.secondRequested) {
            OptionSupport optionSupport = context.transactionData().optionSupport();
            if (optionSupport != null && optionSupport.secondSupported) {
                context.transactionData().secondEnabled = true;
            }
        }

        context.next();
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }

    // Reads the free memory again only once every 9857687 calls.
    public static int cachedFreeMemory() {
        int localCounter = counter;
        // mod is 0 on the first call (counter 0) and on every 9857687th call after it, which
        // refreshes the value; all other calls return the cached one.
        int mod = localCounter % 9857687;
        counter = localCounter + 1;
        if (mod != 0) return cachedValue;
        // The cast keeps only the low 32 bits of the long byte count.
        int freeMem = (int) java.lang.Runtime.getRuntime().freeMemory();
        cachedValue = freeMem;
        return freeMem;
    }
}
