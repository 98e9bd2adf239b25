/*
 * Walks the rules in list order against the step's data, a TagContext, writing each rule's TLV
 * content into the matching tag entry. Values copied before a failing rule stay written, and an
 * empty rule list goes straight to next.
 */
package com.s.tags;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.l.Subscriber;
import com.s.eb.TlvEntry;
import com.s.cp.RangeRule;
import com.s.tagrules.RangeRules;
import com.s.tagrules.TagContext;
import com.s.transaction.RuleCodes;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

import java.util.List;

/**
 * Copies each rule's TLV value from the transaction data onto the matching tag,
 * failing on the first rule that cannot be applied.
 */
public final class TagValueStep implements Step {

    private final List<RangeRule> rules;

    private TagValueStep(List<RangeRule> rules) {
        this.rules = rules;
    }

    public TagValueStep() {
        this(RangeRules.DEFAULTS);
    }

    @Override
    public final void run(StepContext context) {
        TagContext tagContext = (TagContext) context.data();

        for (RangeRule entry : rules) {
            TlvEntry schemeTag = tagContext.tags.findByTag(entry.tag);
            Tlv sdkTlv = context.transactionData().findTlv(entry.tag);
            byte[] value = sdkTlv != null ? sdkTlv.getContent() : null;

            // A rule fails when the context has no entry for its tag, the rule rejects the entry's
            // tag length, or the transaction has no TLV or no TLV content for that tag.
            if (schemeTag != null
                    && entry.matches(schemeTag.tag.length)
                    && value != null) {
                schemeTag.value = value;
            } else {
                // Returning here keeps next from being called after fail.
                context.fail(RuleCodes.TLV_CHECK_FAILED);
                return;
            }
        }
        context.next();
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
