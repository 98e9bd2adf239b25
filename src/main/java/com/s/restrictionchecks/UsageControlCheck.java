/*
 * Restriction step that applies the card's application usage control to the transaction type. It
 * first marks bit FOURTH of the status byte. It then does one of three things: skips the checks
 * when usage control data or the issuer country code is missing, marks the service as not allowed
 * when firstFlag is clear, or forks into a per-type check over a Snapshot built by
 * UsageDataBuilder. Transaction types without a handler complete with no further change.
 */
package com.s.restrictionchecks;

import com.s.emv3.TransactionType2;
import com.s.dm.ByteFlagId;
import com.s.flow.Handler;
import com.s.l.Subscriber;
import com.s.restrictiondata.RestrictionData;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.StepSequence;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;
import com.s.usagecontrol.CashbackUsageCheck;
import com.s.usagecontrol.PurchaseUsageCheck;
import com.s.usagecontrol.Snapshot;
import com.s.usagecontrol.UsageDataBuilder;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class UsageControlCheck implements Step {
    /**
     * Only purchase and purchase-with-cashback have handlers; a lookup for any other type returns
     * null.
     */
    private final Map<TransactionType2, Step<Snapshot>> handlers = MapsKt.mapOf(TuplesKt.to(TransactionType2.TRANSACTION_TYPE_PURCHASE, new PurchaseUsageCheck()), TuplesKt.to(TransactionType2.TRANSACTION_TYPE_PURCHASE_WITH_CASHBACK, new CashbackUsageCheck()));

    @Override
    public final void subscribe(Subscriber subscriber, Object obj) {
        Step.Helper.bind(this, subscriber, (TransactionContext) obj);
    }

    @Override
    public final void execute(TransactionContext context) {
        // Set before any branch, so it is marked even when the checks are skipped.
        context.getProcessingData().status().statusByte.set(ByteFlagId.Bit.FOURTH, true);
        RestrictionData restrictionData = (RestrictionData) context.getStepData();
        boolean hasUsageControl = !restrictionData.usageControl.isEmpty();
        boolean hasIssuerCountryCode = restrictionData.issuerCountryCode != null;
        // Both usage control data and an issuer country code are required; without either,
        // usageChecksSkipped is set and the usage checks are skipped.
        if (hasUsageControl && hasIssuerCountryCode) {
            Step step = (Step) this.handlers.get(((RestrictionData) context.getStepData()).transactionType);
            // With firstFlag set, the per-type handler decides. With it clear, the service is
            // marked not allowed without looking at the type.
            if (((RestrictionData) context.getStepData()).usageControl.firstFlag) {
                if (step == null) {
                    context.complete();
                    return;
                } else {
                    // Hands forkWith a UsageDataBuilder over this step's RestrictionData and a
                    // one-step sequence, then returns without calling complete() itself.
                    context.forkWith((AuthDataBuilder) new UsageDataBuilder((RestrictionData) context.getStepData()), (Subscriber) new StepSequence().add((Handler) step));
                    return;
                }
            } else {
                context.getProcessingData().Stripe().setServiceNotAllowed(true);
            }
        } else {
            context.getProcessingData().usageChecksSkipped = true;
        }
        context.complete();
    }
}
