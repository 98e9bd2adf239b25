/*
 * Checks that the card's identity data agrees with what the card returned before the step
 * completes. In compliance mode, the card reference id must equal the step's card data. Then, as
 * in even mode, the CARD_ID TLV must equal the card identity id. Any mismatch marks the reader
 * slots failed and fails the step. With neither mode set, the step completes without checks.
 */
package com.galvevik.verification;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.galvevik.card.CardIdentity;
import com.s.ch.OfflineDataAuthenticationData;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.galvevik.steps.StepContext;

import java.util.Arrays;

public final class CardDataVerifier implements Step {
    @Override
    public final void process(Subscriber subscriber, Object value) {
        // The raw value is cast to StepContext and handed to the interface's default processing.
        Step.DefaultImpls.process(this, subscriber, (StepContext) value);
    }

    @Override
    public final void run(StepContext context) {

        ProcessingData data = context.getProcessingData();

        if (data.compliance) {

            // Arrays.equals treats two null arrays as equal, so this first check passes when both
            // ids are absent; acceptCard then applies its own stricter comparison.
            boolean isIdEqual = Arrays.equals(context.getProcessingData().cardReference().cardId, ((OfflineDataAuthenticationData)context.getStepData()).cardData);

             if (isIdEqual) {
                 acceptCard(context);
             } else {
                 rejectCard(context);
             }
       } else if (data.even) {
            acceptCard(context);
        } else {
            context.complete();
        }

    }

    static private void acceptCard(StepContext<OfflineDataAuthenticationData> context) {
        ProcessingData data = context.getProcessingData();
        byte[] dynamicCardId = null;

        Tlv dynamicData = data.cardTlv(Billing.CARD_ID.Build());

        if (dynamicData != null) {
            dynamicCardId = dynamicData.getContent();
        }

        CardIdentity identity = data.cardIdentity();
        byte[] cardId = identity != null ? identity.cardId : null;
        // Here, unlike the compliance comparison, a missing value on either side counts as a
        // mismatch and leads to rejection.
        boolean isEqual = dynamicCardId != null && cardId != null && Arrays.equals(cardId, dynamicCardId);

        if (isEqual) {
            context.complete();
        } else {
            rejectCard(context);
        }
    }

    static private void rejectCard(StepContext<OfflineDataAuthenticationData> context) {
        // The failure is recorded on the processing data's reader slots before the step itself is
        // failed.
        context.getProcessingData().Stripe().markFailed();
        context.fail();
    }
}
