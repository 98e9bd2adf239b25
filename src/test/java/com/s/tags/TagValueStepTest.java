package com.s.tags;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.chain.Handler;
import com.s.tagrules.TagContext;
import com.s.transaction.RuleCodes;
import com.s.transaction.StepContext;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionData;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TagValueStepTest {
    private final List<Tlv> tlvs = new ArrayList<>(Arrays.asList(
            new Tlv("9F02", new byte[]{0, 0, 0, 0, 0x25, 0x00}), new Tlv("5F2A", new byte[]{0x09, 0x78}),
            new Tlv("9A", new byte[]{0x26, 0x12, 0x17}), new Tlv("9C", new byte[]{0x00})));

    private StepContext<TagContext> run() {
        TransactionData data = new TransactionData(null, null, tlvs);
        StepContext<TagContext> context = new StepContext<>(null, data, new TagContext(data));
        new StepSequence<>().add((Handler) new TagValueStep()).begin(context);
        return context;
    }

    @Test
    public void copiesEachRuleValueOntoItsTag() {
        StepContext<TagContext> context = run();

        assertNull(context.ruleCode());
        assertArrayEquals(tlvs.get(0).getContent(), context.data().tags.findByTag("9F02").value);
        assertArrayEquals(tlvs.get(3).getContent(), context.data().tags.findByTag("9C").value);
    }

    @Test
    public void aRuleWhoseTagIsMissingFailsTheStepBeforeLaterRules() {
        tlvs.remove(1);
        StepContext<TagContext> context = run();

        assertEquals(RuleCodes.TLV_CHECK_FAILED, context.ruleCode());
        assertArrayEquals(tlvs.get(0).getContent(), context.data().tags.findByTag("9F02").value);
        assertNull(context.data().tags.findByTag("9A").value);
    }
}
