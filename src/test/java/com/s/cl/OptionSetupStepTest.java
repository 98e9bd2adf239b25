/*
 * Runs OptionSetupStep ahead of a counting step. It applies the same request-and-support rule to
 * the three options, marks the TransactionData built, and passes on to the next step exactly once.
 */
package com.s.cl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.s.chain.Handler;
import com.s.l.Subscriber;
import com.s.optiondata.DashboardFlags;
import com.s.optiondata.OptionSupport;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionData;
import org.junit.Test;

public class OptionSetupStepTest {
    /**
     * Counts runs of the following step, which proves OptionSetupStep passed the context on.
     */
    private int after;

    @Test
    public void runsTheOptionChecksThenMarksTheDataBuiltAndGoesOn() {
        // First option: requested and supported. Second: not supported. Third: not requested. So
        // only the first is enabled.
        TransactionData data = new TransactionData(new DashboardFlags(true, true, false), new OptionSupport(true, false, true, 4));
        Step next = new Step() {
            @Override
            public void handle(Subscriber subscriber, Object value) {
                Step.DefaultImpls.handle(this, subscriber, (StepContext) value);
            }

            @Override
            public void run(StepContext context) {
                after++;
                context.next();
            }
        };
        new StepSequence<>().add((Handler) new OptionSetupStep()).add((Handler) next).begin(new StepContext<>(null, data, null));

        assertTrue(data.firstEnabled && !data.secondEnabled && !data.thirdEnabled);
        // The data is marked built after the option checks.
        assertTrue(data.isBuilt());
        assertEquals(1, after);
    }
}
