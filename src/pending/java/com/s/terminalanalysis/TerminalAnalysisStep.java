package com.s.terminalanalysis;

import com.s.pipeline.Handler;
import com.s.l.Subscriber;
import com.s.terminal.TerminalAnalysisData;
import com.s.terminal.TerminalAnalysisFactory;
import com.s.df.DashboardRouteHandler;
import com.s.terminalsteps.TerminalCheckStep;
import com.s.terminalsteps.TerminalCompletionStep;
import com.s.terminalsteps.TerminalDecisionStep;
import com.s.terminalsteps.TerminalValidationStep;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.Chain;
import com.s.transaction.PipelineBuilder;
import com.s.transaction.Step;

/**
 * Runs terminal analysis as a forked pipeline over TerminalAnalysisData from the builder; execute
 * itself never calls proceed, finish or stop.
 */
public final class TerminalAnalysisStep implements Step {
    private final AuthDataBuilder<TerminalAnalysisData> authDataBuilder;

    private TerminalAnalysisStep(AuthDataBuilder<TerminalAnalysisData> terminalAnalysisFactory) {
        this.authDataBuilder = terminalAnalysisFactory;
    }

    @Override
    public final void handle(Subscriber subscriber, Object obj) {
        Step.DefaultImpls.handle(this, subscriber, (Chain) obj);
    }

    /**
     * Default wiring uses TerminalAnalysisFactory; the other constructor is private, so the
     * builder cannot be chosen from outside.
     */
    public TerminalAnalysisStep() {
        this((AuthDataBuilder) new TerminalAnalysisFactory());
    }

    @Override
    public final void execute(Chain chain) {
        // Handlers are added in this order, and new instances are created on every execute.
        chain.forkWith(
                authDataBuilder,
                (Subscriber) new PipelineBuilder()
                        .add((Handler) new DashboardRouteHandler())
                        .add((Handler) new TerminalCheckStep())
                        .add((Handler) new TerminalValidationStep())
                        .add((Handler) new TerminalDecisionStep())
                        .add((Handler) new TerminalCompletionStep()));
    }
}
