/*
 * Reads the scheduler from the session state, then passes control on without changing anything.
 */
package com.s.kernelstart;

import com.s.l.Subscriber;
import com.s.session.KernelSession;
import com.s.transaction.Step;
import com.s.transaction.StepContext;

public final class SchedulerLogStep implements Step {

    @Override
    public final void handle(Subscriber subscriber, Object o) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) o);
    }

    @Override
    public final void execute(StepContext stepContext) {
        // The step's data must be the KernelSession itself, or this cast fails.
        KernelSession session = (KernelSession) stepContext.data();
        (new Object[1])[0] = session.state().scheduler;
        stepContext.next();
    }

}
