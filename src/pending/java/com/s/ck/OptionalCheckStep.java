package com.s.ck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.cp.RangeRule;
import com.s.checkdata.RangeRules;
import com.s.data.LengthRule;
import com.s.flow.Flow;
import com.s.tags.TagEntry;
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
            Tlv result = rData.session().findTlv(rangeRule.tag);
            if (result == null) {
                result = new Tlv(rangeRule.tag, null, 0, 0, 14, null);
            }
            if (new TlvCheck((LengthRule) new LengthRangeFilter(rangeRule.range), "OptionalCheckStep").accepts(result)) {

                TagEntry item = rData.session().tagStore().find(rangeRule.tag);
                if (item != null) {
                    item.value = result.getContent();
                }
                Object[] ini = {result};
            } else {
                Object[] err = {result};
            }
        }
        rData.proceed();
    }
}
