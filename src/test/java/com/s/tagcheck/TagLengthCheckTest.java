/*
 * Lifts a TagLengthCheck and then a flag-setting stage into a DefaultFlow over ProcessingData
 * built from the given card TLVs. It then reads the rule code left on the context and whether
 * control passed on.
 */
package com.s.tagcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.s.l.DefaultFlow;
import com.s.transaction.RuleCodes;
import com.s.transaction.StepContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class TagLengthCheckTest {

    private boolean next;

    private StepContext<Object> run(TagLengthCheck check, Tlv... cardTlvs) {
        // Reset per run so that no earlier run can mark the next stage as reached.
        next = false;
        StepContext<Object> context = new StepContext<>(new ProcessingData(Arrays.asList(cardTlvs), Collections.emptyList()), null, null);
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(check);
        flow.lift((subscriber, value) -> next = true);
        flow.begin(context);
        return context;
    }

    @Test
    public void absentTagFailsWithTlvCheckFailed() {
        // No TLVs are given, so Application Label is absent. The check must set TLV_CHECK_FAILED
        // and stop the flow.
        assertEquals(RuleCodes.TLV_CHECK_FAILED, run(new TagLengthCheck(Billing.APPLICATION_LABEL)).ruleCode());
        assertFalse(next);
    }
}
