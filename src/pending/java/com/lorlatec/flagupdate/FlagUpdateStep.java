package com.lorlatec.flagupdate;

import com.s.l.Subscriber;
import com.lorlatec.flags.FlagSet;
import com.lorlatec.gpocontext.GpoContext;
import com.lorlatec.outcome.OutcomeData;
import com.s.transaction.Step;
import com.lorlatec.transaction.StepInput;

public final class FlagUpdateStep implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.DefaultImpls.accept(this, subscriber, (StepInput) input);
    }

    @Override
    public final void execute(StepInput input) {
        Object[] logArgs = new Object[1];
        Object[] outcomeLogArgs = new Object[1];
        OutcomeData outcomeData = input.getProcessingData().Stripe();
        outcomeLogArgs[0] = outcomeData;
        // The outcome is marked changed, and its EIGHTH flag is set from the terminal data's
        // SDKs(), before the chain proceeds.
        outcomeData.setChanged(true);
        boolean flagValue = ((GpoContext) input.getData()).terminalData.SDKs();
        FlagSet flags = outcomeData.flags;
        logArgs[0] = outcomeData;
        flags.set(FlagSet.Position.EIGHTH, flagValue);
        input.proceed();
    }
}
