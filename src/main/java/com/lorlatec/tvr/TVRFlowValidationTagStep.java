/*
 * Looks up the element for a configurable tag and checks it against the given range; the valid
 * case calls proceed and the invalid case calls finish. In TvrFlowStep's sequence the step after
 * it is TvrFailureStep.
 */
package com.lorlatec.tvr;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.check.TlvCheckStep;
import com.app.processing.ProcessingTlvs;
import com.s.transaction.TransactionContext;

import kotlin.ranges.IntRange;

public final class TVRFlowValidationTagStep extends TlvCheckStep<ProcessingTlvs> {
    private final com.talrolio.mpos.sdk.core.emv.tlv.Billing tag;

    /**
     * Mask 2 defaults only the validator, so the supplied range is used; CdcvmCheckStep's path
     * supplies a range holding only 8.
     */
    public TVRFlowValidationTagStep(com.talrolio.mpos.sdk.core.emv.tlv.Billing tag, IntRange range) {
        // The last argument marks which constructor arguments take their defaults.
        super(range, null, 2);
        this.tag = tag;
    }

    @Override
    public final void onValid(Tlv tlv, TransactionContext<ProcessingTlvs> input) {
        input.proceed();
    }

    @Override
    public final void onInvalid(Tlv tlv, TransactionContext<ProcessingTlvs> input) {
        input.finish();
    }

    @Override
    public final Tlv getTlv(TransactionContext<ProcessingTlvs> input) {
        return input.getStepData().findTlv(tag.Build());
    }

    @Override
    public final String getName() {
        return "TVRFlowValidationTagStep";
    }
}
