/*
 * Checks one card data object, read by its Billing tag from the processing data. One constructor
 * checks the length against a range, and the other uses a conditional validator on the tag.
 */
package com.s.tagcheck;

import com.s.ag.ConditionalValidator;
import com.s.aw.RangeTlvCheckStep;
import com.s.transaction.StepContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

/**
 * Checks one card data object: present, and when a range is given, of a length in that range.
 */
public final class TagLengthCheck extends RangeTlvCheckStep<Object> {
    private final Billing tag;

    public TagLengthCheck(Billing tag, IntRange range) {
        super(range, null, 2);
        this.tag = tag;
    }

    public TagLengthCheck(Billing tag) {
        super(null, new ConditionalValidator(null, tag.Build()), 1);
        this.tag = tag;
    }

    @Override
    protected Tlv readTlv(StepContext<Object> stepContext) {
        Tlv tlv = stepContext.processingData().cardTlv(tag.Build());
        // A missing object becomes an empty Tlv of the same tag, so readTlv never returns null.
        return tlv != null ? tlv : new Tlv(tag.Build());
    }

    @Override
    protected String description() {
        // Failures are reported under the Billing constant's name.
        return tag.name();
    }
}
