package com.lorlatec.tvr;

import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.lorlatec.chain.Link;
import com.s.l.Subscriber;
import com.s.transaction.AuthDataBuilder;
import com.lorlatec.transaction.StaticAuthDataBuilder;
import com.s.transaction.Step;
import com.lorlatec.transaction.StepChain;
import com.lorlatec.transaction.StepInput;

import kotlin.ranges.IntRange;

/**
 * Forks the current data into a two-link chain: first the range check on the tag, then
 * TvrFailureStep, which runs only if that check proceeds.
 */
public final class TvrFlowStep implements Step {
    private final Billing tag;
    private final IntRange range;

    public TvrFlowStep(Billing tag, IntRange range) {
        this.tag = tag;
        this.range = range;
    }

    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.DefaultImpls.accept(this, subscriber, (StepInput) input);
    }

    @Override
    public final void execute(StepInput input) {
        input.forkWith((AuthDataBuilder) new StaticAuthDataBuilder(input.getData()),
                (Subscriber) new StepChain().then((Link) new TVRFlowValidationTagStep(tag, range))
                .then((Link) new TvrFailureStep()));
    }
}
