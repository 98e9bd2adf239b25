/*
 * Wraps one tag check in its own fork. The current step data goes into a StaticAuthDataBuilder,
 * and the sequence runs TVRFlowValidationTagStep for the stored tag and range, then
 * TvrFailureStep. CdcvmCheckStep uses it with the application cryptogram tag and a range holding
 * only 8.
 */
package com.lorlatec.tvr;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.s.l.Subscriber;
import com.s.transaction.AuthDataBuilder;
import com.lorlatec.transaction.StaticAuthDataBuilder;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionContext;

import kotlin.ranges.IntRange;

public final class TvrFlowStep implements Step {
    private final Billing tag;
    private final IntRange range;

    public TvrFlowStep(Billing tag, IntRange range) {
        this.tag = tag;
        this.range = range;
    }

    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.Helper.bind(this, subscriber, (TransactionContext) input);
    }

    @Override
    public final void execute(TransactionContext input) {
        input.forkWith((AuthDataBuilder) new StaticAuthDataBuilder(input.getStepData()),
                (Subscriber) new StepSequence<>().then(new TVRFlowValidationTagStep(tag, range))
                .then(new TvrFailureStep()));
    }
}
