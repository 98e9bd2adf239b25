/*
 * Checks that SchedulerLogStep, as the first step of a StepSequence, hands on the StepContext it
 * was started with. A stage lifted after it stores whatever value reaches it, and begin starts the
 * sequence with a context wrapping a new KernelSession.
 */
package com.s.kernelstart;

import static org.junit.Assert.assertSame;

import com.s.session.KernelSession;
import com.s.transaction.StepContext;
import com.s.transaction.StepSequence;

import org.junit.Test;

public class SchedulerLogStepTest {

    @Test
    public void firstStepPassesTheSessionToTheNextStep() {
        KernelSession session = new KernelSession();
        StepContext<KernelSession> context = new StepContext<>(null, null, session);
        Object[] reached = new Object[1];
        StepSequence<KernelSession> steps = new StepSequence<>();
        // The cast lets the step be added as a pipeline Handler.
        steps.add((com.s.pipeline.Handler) new SchedulerLogStep());
        steps.lift((subscriber, value) -> reached[0] = value);
        steps.begin(context);
        // assertSame shows that the step passes on the very context instance it received.
        assertSame(context, reached[0]);
    }
}
