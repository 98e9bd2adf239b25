package com.s.restrictionchecks;

import com.s.dm.ByteFlagId;
import com.s.l.Subscriber;
import com.s.restrictiondata.RestrictionData;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

/**
 * Sets the eighth bit of Stripe().secondByte when the card names an application version other
 * than the terminal's; a card that names none is taken as matching.
 */
public final class VersionCheck implements Step {
    @Override
    public final void subscribe(Subscriber subscriber, Object obj) {
        Step.Helper.bind(this, subscriber, (TransactionContext) obj);
    }

    @Override
    public final void execute(TransactionContext context) {
        RestrictionData restrictionData = (RestrictionData) context.getStepData();
        boolean differs = !restrictionData.cardVersion.isEmpty()
                && !restrictionData.cardVersion.equalsIgnoreCase(restrictionData.terminalVersion);
        context.getProcessingData().Stripe().secondByte.set(ByteFlagId.Bit.EIGHTH, differs);
        context.complete();
    }
}
