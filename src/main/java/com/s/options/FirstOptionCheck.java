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
            OptionSupport montants = context.transactionData().optionSupport();
            if (montants != null && montants.firstSupported) {
                context.transactionData().firstEnabled = true;

                OptionSupport montants2 = context.transactionData().optionSupport();
                Object[] fields = new Object[1];
                fields[0] = montants2 != null ? Integer.valueOf(montants2.lengthField) : null;
            }
        }

        context.next();
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
