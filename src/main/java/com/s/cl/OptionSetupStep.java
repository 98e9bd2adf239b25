package com.s.cl;

import com.s.chain.Handler;
import com.s.l.Subscriber;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.StepContext;

/**
 * Runs the option checks followed by a step that collects the enabled option flags.
 */
public final class OptionSetupStep implements Step {

    private final ComplianceSetup complianceStep = new ComplianceSetup();

    private final Step dashboardStep = new Step() {
        @Override
        public final void run(StepContext context) {
            Object[] logArgs = {
                context.transactionData().firstEnabled,
                context.transactionData().secondEnabled,
                context.transactionData().thirdEnabled
            };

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
        context.runChain(new StepSequence().add((Handler) complianceStep).add((Handler) dashboardStep).add((Handler) buildStep));
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
