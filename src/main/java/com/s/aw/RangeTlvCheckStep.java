/*
 * TLV check whose validator is either given directly or built from a length range. The wrapped
 * validator is labelled with the subclass's description.
 */
package com.s.aw;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.filters.DescribedValidator;
import com.s.ag.LengthRangeFilter;
import com.s.dt.Validator;

import kotlin.ranges.IntRange;

public abstract class RangeTlvCheckStep<InputData> extends TlvCheckStep<InputData> {
    // Bit 0 of mask drops the range; bit 1 replaces the validator with one built from the range.
    public RangeTlvCheckStep(IntRange range, Validator validator, int mask) {
        // For example, mask 2 with a range gives a LengthRangeFilter. Mask 3, or mask 2 with a
        // null range, gives null. Mask 0 or 1 keeps the validator passed in.
        this((mask & 2) != 0
                ? ((mask & 1) == 0 && range != null ? (Validator) new LengthRangeFilter(range) : null)
                : validator);
    }

    private RangeTlvCheckStep(Validator<Tlv> validator) {
        this.validator = validator;
    }

    private final Validator<Tlv> validator;

    @Override
    protected final Validator<Tlv> validator() {
        // A new DescribedValidator is created on each call, and the stored validator may be null.
        return (Validator) new DescribedValidator(validator, description());
    }
}
