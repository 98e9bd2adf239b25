/*
 * Runs TagSetupStep before a counting step in a StepSequence over TransactionData holding four
 * TLVs. The counting step must be reached only when each tag has its expected length.
 */
package com.s.tagsetup;

import static org.junit.Assert.assertEquals;

import com.s.chain.Handler;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionData;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.Arrays;

import org.junit.Test;

public class TagSetupStepTest {
    private int after;

    private void run(byte[] amount) {
        TransactionData data = new TransactionData(null, null, Arrays.asList(
                new Tlv("9F02", amount), new Tlv("5F2A", new byte[]{0x09, 0x78}),
                new Tlv("9A", new byte[]{0x26, 0x12, 0x17}), new Tlv("9C", new byte[]{0x00})));
        Step next = new Step() {
            @Override
            public void handle(Subscriber subscriber, Object value) {
                Step.DefaultImpls.handle(this, subscriber, (StepContext) value);
            }

            @Override
            public void run(StepContext context) {
                after++;
                // Calling next keeps the sequence going after counting.
                context.next();
            }
        };
        // Reset per run, so each assertion counts only that run.
        after = 0;
        new StepSequence<>().add((Handler) new TagSetupStep()).add((Handler) next).begin(new StepContext<>(null, data, null));
    }

    @Test
    public void theRunGoesOnOnlyWhenEveryDefaultTagHasItsLength() {
        // Amount 9F02 has 6 bytes, 5F2A has 2, 9A has 3 and 9C has 1, so the counting step runs
        // once.
        run(new byte[]{0, 0, 0, 0, 0x10, 0x00});
        assertEquals(1, after);

        // A five-byte amount alone is enough to stop the sequence before the counting step.
        run(new byte[]{0, 0, 0, 0x10, 0x00});
        assertEquals(0, after);
    }
}
