/*
 * Wraps OptionBuildStep in a one-step sequence run through runChain; OptionSetupStep places it
 * last, after the option checks.
 */
package com.s.cl;

import com.s.chain.Handler;
import com.s.l.Subscriber;
import com.s.options.OptionBuildStep;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.StepContext;

/**
 * Runs a chain holding the option build step.
 */
public final class BuildStep implements Step {

    BuildStep() {}

    @Override
    public final void run(StepContext context) {
        context.runChain(new StepSequence().add((Handler) new OptionBuildStep()));
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        // The envelope must be a StepContext; any other type throws ClassCastException here.
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
