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

    private TagValueStep(List<RangeRule> schemeConfigs) {
        rules = schemeConfigs;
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

            if (schemeTag != null
                    && entry.matches(schemeTag.tag.length)
                    && value != null) {
                Object[] assignmentFields = new Object[2];
                assignmentFields[0] = entry.name;
                assignmentFields[1] = entry.tag;
                schemeTag.value = value;
            } else {
                Object[] failFields = new Object[4];
                failFields[0] = entry.name;
                failFields[1] = entry.tag;
                failFields[2] = (schemeTag != null);
                failFields[3] = entry.matches(schemeTag != null && schemeTag.tag != null ? schemeTag.tag.length : 0);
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
