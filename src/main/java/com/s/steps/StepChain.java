/*
 * Builds a fresh step sequence on each execute and forks the context into it, using a CheckData
 * factory. OptionalCheckStep always runs first and ResetStep always runs last. The session's
 * extendedChecks flag decides whether the availability and extended checks run between them.
 */
package com.s.steps;

import com.s.checkdata.CheckData;
import com.s.checkdata.CheckDataFactory;
import com.s.ck.AvailabilityStep;
import com.s.checks.ExtendedCheckStep;
import com.s.ck.OptionalCheckStep;
import com.s.ck.ResetStep;
import com.s.flow.Flow;
import com.s.flow.FlowNode;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionContext;

/**
 * Runs the optional check steps; the availability and extended checks are only
 * added when the session enables them.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class StepChain implements Step {

    // Supplies the result data for the forked flow; the public constructor uses a
    // CheckDataFactory.
    private final AuthDataBuilder<CheckData> dataFactory;

    private StepChain(AuthDataBuilder<CheckData> dataFactory) {
        this.dataFactory = dataFactory;
    }

    @Override
    public final void process(Flow flow, Object input) {
        Step.DefaultImpls.process(this, flow, (TransactionContext) input);
    }

    public StepChain() {
        this((AuthDataBuilder) new CheckDataFactory());
    }

    @Override
    public final void execute(TransactionContext context) {
        AuthDataBuilder<CheckData> factory = this.dataFactory;
        StepSequence steps = new StepSequence<>();
        steps.add((FlowNode) new OptionalCheckStep());
        Object[] logArgs = {Boolean.valueOf(context.session().extendedChecks)};
        // With extendedChecks true the order is optional, availability, extended, reset; with it
        // false the order is optional, reset.
        if (context.session().extendedChecks) {
            steps.add((FlowNode) new AvailabilityStep());
            steps.add((FlowNode) new ExtendedCheckStep());
            steps.add((FlowNode) new ResetStep());
        } else {
            steps.add((FlowNode) new ResetStep());
        }
        context.forkWith(factory, (Flow) steps);
    }
}
