/*
 * Runs a nested chain of three steps in order: ComplianceSetup, which forks the option checks, an
 * inline step that only calls next, and BuildStep, which marks the transaction data built. The
 * step objects are made once per instance and reused on every run.
 */
package com.s.cl;

import com.s.chain.Handler;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.StepContext;

/**
 * Runs the option checks, with a step between them that only goes on.
 */
public final class OptionSetupStep implements Step {

    private final ComplianceSetup complianceStep = new ComplianceSetup();

    private final Step passThroughStep = new Step() {
        @Override
        public final void run(StepContext context) {
            context.next();
        }

        @Override
        public final void handle(Subscriber subscriber, Object envelope) {
            Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
        }
    };

    private final BuildStep buildStep = new BuildStep();

    @Override
    public final void run(StepContext context) {
        // The checks come before the build in this sequence.
        context.runChain(new StepSequence().add((Handler) complianceStep).add((Handler) passThroughStep).add((Handler) buildStep));
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
