/*
 * Purchase usage check on a Snapshot. The service is allowed when either of two usage control bits
 * for the domestic or international case is set; otherwise it is marked not allowed.
 */
package com.s.usagecontrol;

import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;
import com.s.reader.ReaderSlots;

public final class PurchaseUsageCheck implements Step<Snapshot> {
    @Override
    public final void subscribe(Subscriber subscriber, Object obj) {
        Step.Helper.bind(this, subscriber, (TransactionContext) obj);
    }

    @Override
    public final void execute(TransactionContext TransactionContext) {
        Snapshot snapshot = (Snapshot) TransactionContext.getStepData();
        ReaderSlots slots = TransactionContext.getProcessingData().Stripe();
        Object[] args = new Object[1];
        args[0] = Boolean.valueOf(snapshot.domestic);
        // Starts as not allowed; only a set bit for the matching case clears it.
        boolean serviceNotAllowed = true;
        // Domestic uses sixthFlag or fourthFlag, and international uses fifthFlag or thirdFlag.
        // International with fifthFlag false and thirdFlag true gives serviceNotAllowed false,
        // while both false gives true.
        if (snapshot.domestic) {
            args = new Object[]{Boolean.valueOf(snapshot.usageControl.sixthFlag), Boolean.valueOf(snapshot.usageControl.fourthFlag)};
            if (snapshot.usageControl.sixthFlag || snapshot.usageControl.fourthFlag) {
                serviceNotAllowed = false;
            }
        } else {
            args = new Object[]{Boolean.valueOf(snapshot.usageControl.fifthFlag), Boolean.valueOf(snapshot.usageControl.thirdFlag)};
            if (snapshot.usageControl.fifthFlag || snapshot.usageControl.thirdFlag) {
                serviceNotAllowed = false;
            }
        }
        (new Object[1])[0] = Boolean.valueOf(serviceNotAllowed);
        // Passed either value, so this call can also record that the service is allowed.
        slots.setServiceNotAllowed(serviceNotAllowed);
        TransactionContext.complete();
    }
}
