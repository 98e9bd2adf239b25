/*
 * Sets thirdEnabled in the transaction data when the flags request the third option and
 * OptionSupport is present with thirdSupported true; a null OptionSupport counts as unsupported,
 * and next is called in every case.
 */
package com.s.options;

import com.s.l.Subscriber;
import com.s.optiondata.DashboardFlags;
import com.s.optiondata.OptionSupport;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

public final class ThirdOptionCheck implements Step {

    @Override
    public final void run(StepContext context) {
        DashboardFlags flags = (DashboardFlags) context.data();
        if (flags.thirdRequested) {
            OptionSupport optionSupport = context.transactionData().optionSupport();
            if (optionSupport != null && optionSupport.thirdSupported) {
                context.transactionData().thirdEnabled = true;
            }
        }

        context.next();
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
