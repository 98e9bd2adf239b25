/*
 * Sets firstEnabled in the transaction data only when the flags request the first option and the
 * transaction's OptionSupport is present with firstSupported true; otherwise the field is left as
 * it is, and next is called either way.
 */
package com.s.options;

import com.s.l.Subscriber;
import com.s.optiondata.DashboardFlags;
import com.s.optiondata.OptionSupport;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

public final class FirstOptionCheck implements Step {

    @Override
    public final void run(StepContext context) {
        DashboardFlags flags = (DashboardFlags) context.data();

        if (flags.firstRequested) {
            OptionSupport optionSupport = context.transactionData().optionSupport();
            if (optionSupport != null && optionSupport.firstSupported) {
                context.transactionData().firstEnabled = true;
            }
        }

        context.next();
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
