/*
 * Stops the option sub-chain early when none of the three options is requested, by calling skip
 * instead of next.
 */
package com.s.options;

import com.s.l.Subscriber;
import com.s.optiondata.DashboardFlags;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

public final class OptionsRequestedCheck implements Step {

    @Override
    public final void run(StepContext context) {
        DashboardFlags flags = (DashboardFlags) context.data();

        Object[] fields = new Object[3];
        fields[0] = flags.firstRequested;
        fields[1] = flags.secondRequested;
        fields[2] = flags.thirdRequested;

        // For example, flags false, true, false lead to next; only all three false lead to skip.
        if (!flags.firstRequested && !flags.secondRequested && !flags.thirdRequested) {
            context.skip();
        } else {
            context.next();
        }
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
