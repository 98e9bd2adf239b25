/*
 * Restriction step that records in bit SEVENTH of Stripe().secondByte whether the card's
 * expiration date lies before the transaction date, then completes.
 */
package com.s.restrictionchecks;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dx.ExpiryDate;
import com.s.dm.ByteFlagId;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

import java.util.Date;

public final class ExpiryCheck implements Step {
    @Override
    public final void subscribe(Subscriber subscriber, Object obj) {
        Step.Helper.bind(this, subscriber, (TransactionContext) obj);
    }

    @Override
    public final void execute(TransactionContext TransactionContext) {
        ProcessingData processingData = TransactionContext.getProcessingData();
        ExpiryDate expiryDate = processingData.getExpirationDate();
        // There are three outcomes. No expiration date at all gives true. An expiration date whose
        // getDate() is null gives false. Otherwise it is true only when the date is strictly
        // earlier than the transaction date, so the same instant gives false.
        boolean isBefore;
        if (expiryDate != null) {
            Date transactionDate = TransactionContext.getTransactionData().getTransactionDate();
            Date date = expiryDate.getDate();
            if (date != null) {
                isBefore = date.before(transactionDate);
            } else {
                isBefore = false;
            }
        } else {
            isBefore = true;
        }
        // Unlike the missing effective date in EffectiveDateCheck, this check never fails the
        // context.
        TransactionContext.getProcessingData().Stripe().secondByte.set(ByteFlagId.Bit.SEVENTH, isBefore);
        (new Object[1])[0] = Boolean.valueOf(isBefore);
        (new Object[1])[0] = Boolean.valueOf(isBefore);
        TransactionContext.complete();
    }
}
