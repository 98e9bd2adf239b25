/*
 * Forks a sub-chain whose data comes from a DashboardFactory and runs the option steps on it in a
 * fixed order. OptionsRequestedCheck goes first and calls skip when no option is requested, then
 * OptionChainStep, then the three per-option checks, each of which casts the shared data to
 * DashboardFlags and may set its own enabled field in the transaction data.
 */
package com.s.cl;

import com.s.chain.Handler;
import com.s.l.Subscriber;
import com.s.cj.DashboardFactory;
import com.s.options.FirstOptionCheck;
import com.s.options.OptionChainStep;
import com.s.options.OptionsRequestedCheck;
import com.s.options.SecondOptionCheck;
import com.s.options.ThirdOptionCheck;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.StepContext;

/**
 * Forks a sub-chain that runs the option checks.
 */
public final class ComplianceSetup implements Step {

    ComplianceSetup() {}

    @Override
    public final void run(StepContext context) {
        context.forkWith((AuthDataBuilder) new DashboardFactory(),
                (Subscriber) new StepSequence()
                        .add((Handler) new OptionsRequestedCheck())
                        .add((Handler) new OptionChainStep())
                        .add((Handler) new FirstOptionCheck())
                        .add((Handler) new SecondOptionCheck())
                        .add((Handler) new ThirdOptionCheck()));
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
