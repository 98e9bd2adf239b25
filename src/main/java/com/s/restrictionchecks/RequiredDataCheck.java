/*
 * Restriction step that passes only when the card supplied both the application effective date and
 * the card application version number with content, and fails the context otherwise. It also holds
 * a static, counter-based cache of the process uid.
 */
package com.s.restrictionchecks;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.l.Subscriber;
import com.s.restrictiondata.RestrictionData;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;

public final class RequiredDataCheck implements Step {
    /**
     * Last value read from android.os.Process.myUid() by nextUid.
     */
    public static int cachedUid;
    /**
     * Number of nextUid calls so far; it decides when the uid is read again.
     */
    public static int uidCounter;

    @Override
    public final void subscribe(Subscriber subscriber, Object obj) {
        Step.Helper.bind(this, subscriber, (TransactionContext) obj);
    }

    @Override
    public final void execute(TransactionContext context) {
        boolean isApplicationEffectiveDatePresent = RequiredDataCheck.hasTlv(com.talrolio.mpos.sdk.core.emv.tlv.Billing.APPLICATION_EFFECTIVE_DATE, context);
        boolean isApplicationVersionPresent = RequiredDataCheck.hasTlv(com.talrolio.mpos.sdk.core.emv.tlv.Billing.APPLICATION_VERSION_NUMBER_CARD, context);
        if (isApplicationEffectiveDatePresent && isApplicationVersionPresent) {
            context.complete();
        } else {
            context.fail();
        }
    }

    /**
     * True only when the card TLV for the tag exists and its content is non-null, so an absent tag
     * and a tag without content count the same.
     */
    private static boolean hasTlv(com.talrolio.mpos.sdk.core.emv.tlv.Billing tag, TransactionContext<RestrictionData> context) {
        Tlv tlv = context.getProcessingData().cardTlv(tag.Build());
        return (tlv != null ? tlv.getContent() : null) != null;
    }

    // Refreshes the cached uid once every 6424577 calls.
    public static int nextUid() {
        // The first call, with uidCounter at 0, always refreshes, so cachedUid is set before it is
        // returned. Counters 1 to 6424576 return the cached value, and counter 6424577 refreshes
        // again.
        int currentCounter = uidCounter;
        boolean shouldUpdateUid = currentCounter % 6424577 == 0;
        uidCounter = currentCounter + 1;
        return shouldUpdateUid ? cachedUid = android.os.Process.myUid() : cachedUid;
    }
}
