/*
 * Restriction step that searches the accounts in the processing data for one equal, byte for byte,
 * to the terminal's account number. On a match it sets bit FIFTH of Stripe().firstByte. It
 * completes the context in every case.
 */
package com.s.restrictionchecks;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dm.ByteFlagId;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

import java.util.Arrays;
import java.util.Iterator;

public final class AccountCheck implements Step {
    @Override
    public final void subscribe(Subscriber subscriber, Object obj) {
        Step.Helper.bind(this, subscriber, (TransactionContext) obj);
    }

    @Override
    public final void execute(TransactionContext context) {
        ProcessingData processingData = context.getProcessingData();
        byte[] bytes = processingData.Terminal().getAccountNumber();
        Iterator it = ((Iterable) processingData.accounts()).iterator();
        Object next;
        // Linear search: the loop stops at the first element whose bytes equal the terminal
        // account number, or sets next to null once the iterator runs out, so an empty accounts
        // list means no match.
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!Arrays.equals((byte[]) next, bytes));
        boolean found = next != null;
        // No match leaves the bit as it was rather than clearing it.
        if (found) {
            context.getProcessingData().Stripe().firstByte.set(ByteFlagId.Bit.FIFTH, true);
        }
        context.complete();
    }
}
