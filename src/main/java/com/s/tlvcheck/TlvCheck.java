package com.s.tlvcheck;

import com.s.dt.Validator;
import com.s.l.Subscriber;
import com.s.transaction.Chain;
import com.s.transaction.Step;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/**
 * A step that finds one TLV and goes on by whether it is there: onPresent for a TLV with content,
 * onMissing otherwise. Both go on with the chain unless a check overrides them.
 */
public abstract class TlvCheck<T> implements Step {
    private final Validator validator;
    private final IntRange range;

    /** Bit 0 of mask drops validator and bit 1 drops range. */
    protected TlvCheck(Validator validator, IntRange range, int mask) {
        this.validator = (mask & 1) != 0 ? null : validator;
        this.range = (mask & 2) != 0 ? null : range;
    }

    public abstract String name();

    public abstract Tlv findTlv(Chain<T> chain);

    public void onMissing(Tlv tlv, Chain<T> chain) {
        chain.proceed();
    }

    public void onPresent(Tlv tlv, Chain<T> chain) {
        chain.proceed();
    }

    @Override
    public final void handle(Subscriber subscriber, Object chain) {
        Step.DefaultImpls.handle(this, subscriber, (Chain) chain);
    }

    @Override
    public final void execute(Chain chain) {
        Tlv tlv = findTlv(chain);
        if (tlv.getContent() == null) {
            onMissing(tlv, chain);
        } else {
            onPresent(tlv, chain);
        }
    }
}
