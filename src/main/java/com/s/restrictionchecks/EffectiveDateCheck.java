/*
 * Restriction step that compares the card's effective date with the transaction date and records
 * in bit SIXTH of Stripe().secondByte whether the card is not yet effective.
 */
package com.s.restrictionchecks;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dx.ExpiryDate;
import com.s.dm.ByteFlagId;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

import java.util.Date;

public final class EffectiveDateCheck implements Step {
    @Override
    public final void subscribe(Subscriber subscriber, Object obj) {
        Step.Helper.bind(this, subscriber, (TransactionContext) obj);
    }

    @Override
    public final void execute(TransactionContext TransactionContext) {
        ProcessingData processingData = TransactionContext.getProcessingData();
        ExpiryDate expiryDate = processingData.getEffectiveDate();
        // A missing effective date fails the step and returns before the flag is written or
        // complete() is called.
        if (expiryDate == null) {
            TransactionContext.fail();
            return;
        }
        Date transactionDate = TransactionContext.getTransactionData().getTransactionDate();
        (new Object[1])[0] = transactionDate;
        (new Object[1])[0] = expiryDate;
        Date date = expiryDate.getDate();
        // True only when the effective date is strictly later than the transaction date. An
        // effective date one day after the transaction gives true, the same instant gives false,
        // and a null getDate() also gives false.
        boolean isAfter = date != null ? date.after(transactionDate) : false;
        TransactionContext.getProcessingData().Stripe().secondByte.set(ByteFlagId.Bit.SIXTH, isAfter);
        (new Object[1])[0] = Boolean.valueOf(isAfter);
        TransactionContext.complete();
    }
}
