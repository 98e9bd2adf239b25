/*
 * Marks the processing data's ReaderSlots as changed and proceeds. It first copies the SDKs()
 * value of the GpoContext's terminal data into the EIGHTH bit of the slots' flags.
 */
package com.lorlatec.flagupdate;

import com.s.l.Subscriber;
import com.s.dm.ByteFlagId;
import com.lorlatec.gpocontext.GpoContext;
import com.s.reader.ReaderSlots;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

public final class FlagUpdateStep implements Step {
    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.Helper.bind(this, subscriber, (TransactionContext) input);
    }

    @Override
    public final void execute(TransactionContext input) {
        Object[] logArgs = new Object[1];
        Object[] outcomeLogArgs = new Object[1];
        ReaderSlots outcomeData = input.getProcessingData().Stripe();
        outcomeLogArgs[0] = outcomeData;
        // setChanged and the bit update both happen before proceed, so steps after this one see
        // the updated slots.
        outcomeData.setChanged(true);
        boolean flagValue = ((GpoContext) input.getStepData()).terminalData.SDKs();
        ByteFlagId flags = outcomeData.flags;
        logArgs[0] = outcomeData;
        flags.set(ByteFlagId.Bit.EIGHTH, flagValue);
        input.proceed();
    }
}
