/*
 * For every range rule, looks up the rule's tag in the session and checks its length against the
 * rule's range. When the check accepts it, the tag's content is copied into the matching tag-store
 * entry, if one exists. The step proceeds after the loop whatever the checks decide.
 */
package com.s.ck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.cp.RangeRule;
import com.s.checkdata.RangeRules;
import com.s.flow.Flow;
import com.sdk.tags.TagEntry;
import com.s.transaction.Step;
import com.s.transaction.TransactionContext;
import com.s.ag.LengthRangeFilter;
import com.s.validation.TlvCheck;

@SuppressWarnings({"rawtypes"})
public final class OptionalCheckStep implements Step {

    @Override
    public final void process(Flow flow, Object input) {
        Step.DefaultImpls.process(this, flow, (TransactionContext) input);
    }

    @Override
    public void execute(TransactionContext rData) {
        for (RangeRule rangeRule : RangeRules.ALL) {
            Tlv result = rData.session().findTlv(rangeRule.getCode());
            if (result == null) {
                // A tag missing from the session is still checked, as a Tlv built from the rule's
                // code alone. If the range admits it, that content is also written to the store.
                result = new Tlv(rangeRule.getCode());
            }
            if (new TlvCheck(new LengthRangeFilter(rangeRule.getRange()), "OptionalCheckStep").accepts(result)) {

                TagEntry item = rData.session().tagStore().findByTag(rangeRule.getCode());
                if (item != null) {
                    item.content = result.getContent();
                }
                Object[] ini = {result};
            } else {
                Object[] err = {result};
            }
        }
        rData.proceed();
    }
}
