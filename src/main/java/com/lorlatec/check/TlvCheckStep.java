package com.lorlatec.check;

import com.s.ag.LengthRangeFilter;
import com.s.dt.Validator;
import com.s.l.Subscriber;
import com.s.transaction.RuleCodes;
import com.s.transaction.RuleRunner;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/**
 * Reads one data object and checks it: valid when it is present and passes the validator. Valid
 * objects go on; invalid ones fail with TLV_CHECK_FAILED unless a subclass decides otherwise.
 */
public abstract class TlvCheckStep<T> implements Step {
    private final Validator validator;

    // Bit 0 of mask drops the range; bit 1 replaces the validator with one built from the range.
    public TlvCheckStep(IntRange range, Validator validator, int mask) {
        this.validator = (mask & 2) != 0
                ? ((mask & 1) == 0 && range != null ? new LengthRangeFilter(range) : null)
                : validator;
    }

    @Override
    public final void accept(Subscriber subscriber, Object input) {
        Step.Helper.bind(this, subscriber, (TransactionContext) input);
    }

    @Override
    public final void execute(TransactionContext input) {
        Tlv tlv = getTlv(input);
        if (tlv != null && tlv.getContent() != null && (validator == null || validator.validate(tlv))) {
            onValid(tlv, input);
        } else {
            onInvalid(tlv, input);
        }
    }

    public abstract Tlv getTlv(TransactionContext<T> input);

    public abstract String getName();

    public void onValid(Tlv tlv, TransactionContext<T> input) {
        input.proceed();
    }

    public void onInvalid(Tlv tlv, TransactionContext<T> input) {
        ((RuleRunner) input).fail(RuleCodes.TLV_CHECK_FAILED);
    }
}
