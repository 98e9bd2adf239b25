/*
 * Runs ComplianceSetup in a StepSequence ahead of a counting step and checks the three enabled
 * flags on TransactionData. A flag is set only when DashboardFlags requests the option and
 * OptionSupport allows it. The tests include a case with nothing requested and one with null
 * support. In all three tests the following step runs exactly once.
 */
package com.s.cl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

public class ComplianceSetupTest {
    /**
     * Counts runs of the following step. JUnit 4 makes a new instance per test, so the count
     * starts at zero each time.
     */
    private int after;

    private TransactionData run(DashboardFlags requested, OptionSupport support) {
        TransactionData data = new TransactionData(requested, support);
        Step next = new Step() {
            @Override
            public void handle(Subscriber subscriber, Object value) {
                // Routes handle to the Step default implementation, which calls run with the
                // context.
                Step.DefaultImpls.handle(this, subscriber, (StepContext) value);
            }

            @Override
            public void run(StepContext context) {
                after++;
                // The counting step passes the context on so the sequence can complete.
                context.next();
            }
        };
        new StepSequence<>().add((Handler) new ComplianceSetup()).add((Handler) next).begin(new StepContext<>(null, data, null));
        return data;
    }

    @Test
    public void enablesOnlyOptionsBothRequestedAndSupported() {
        // First option: requested and supported. Second: supported but not requested. Third:
        // requested but not supported. So only the first is enabled.
        TransactionData data = run(new DashboardFlags(true, false, true), new OptionSupport(true, true, false, 4));

        assertTrue(data.firstEnabled);
        assertFalse(data.secondEnabled);
        assertFalse(data.thirdEnabled);
        assertEquals(1, after);
    }

    @Test
    public void withNothingRequestedTheChecksAreSkippedAndTheRunGoesOn() {
        TransactionData data = run(new DashboardFlags(false, false, false), new OptionSupport(true, true, true, 4));

        assertFalse(data.firstEnabled || data.secondEnabled || data.thirdEnabled);
        assertEquals(1, after);
    }

    @Test
    public void noSupportDataEnablesNothing() {
        // With null support, all three requests are refused.
        TransactionData data = run(new DashboardFlags(true, true, true), null);

        assertFalse(data.firstEnabled || data.secondEnabled || data.thirdEnabled);
        assertEquals(1, after);
    }
}
