/*
 * Cashback usage check on a Snapshot: it picks the terminal flag that matches the domestic status,
 * sets service-not-allowed to its negation, then completes.
 */
package com.s.usagecontrol;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;
import com.s.reader.ReaderSlots;

public final class CashbackUsageCheck implements Step<Snapshot> {
    @Override
    public final void subscribe(Subscriber subscriber, Object obj) {
        Step.Helper.bind(this, subscriber, (TransactionContext) obj);
    }

    @Override
    public final void execute(TransactionContext context) {
        Snapshot snapshot = (Snapshot) context.getStepData();
        ReaderSlots slots = context.getProcessingData().Stripe();
        boolean terminalFlag = snapshot.domestic ? snapshot.usageControl.terminalEighthFlag : snapshot.usageControl.terminalSeventhFlag;
        // Called with false as well as true, whereas UsageControlCheck only ever passes true.
        slots.setServiceNotAllowed(!terminalFlag);
        context.complete();
    }
}
