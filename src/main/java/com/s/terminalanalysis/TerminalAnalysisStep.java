/*
 * Builds TerminalActionAnalysisData with the supplied builder, TerminalAnalysisFactory by default,
 * and forks the chain into a StepSequence of route handlers over that data. It has the same shape
 * as FlagCheckStep but uses a StepSequence instead of a PipelineBuilder.
 */
package com.s.terminalanalysis;

import com.s.pipeline.Handler;
import com.s.l.Subscriber;
import com.s.terminal.TerminalActionAnalysisData;
import com.s.terminal.TerminalAnalysisFactory;
import com.sdk.decision.AacRouteHandler;
import com.sdk.decision.ApplicationNotEffectiveRouteHandler;
import com.sdk.decision.ErrorRouteHandler;
import com.sdk.decision.ExpiredApplicationRouteHandler;
import com.sdk.decision.TcRouteHandler;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.Chain;
import com.s.transaction.StepSequence;
import com.s.transaction.Step;

public final class TerminalAnalysisStep implements Step {
    private final AuthDataBuilder<TerminalActionAnalysisData> authDataBuilder;

    /**
     * Private; from outside, the class is built only through the public constructor, which passes
     * a TerminalAnalysisFactory.
     */
    private TerminalAnalysisStep(AuthDataBuilder<TerminalActionAnalysisData> terminalAnalysisFactory) {
        this.authDataBuilder = terminalAnalysisFactory;
    }

    @Override
    public final void handle(Subscriber subscriber, Object obj) {
        Step.DefaultImpls.handle(this, subscriber, (Chain) obj);
    }

    public TerminalAnalysisStep() {
        this((AuthDataBuilder) new TerminalAnalysisFactory());
    }

    @Override
    public final void execute(Chain chain) {
        // Handlers are added in the order error, expired application, application not effective,
        // AAC, then TC, so the error route is the first to see the data.
        chain.forkWith(
                authDataBuilder,
                (Subscriber) new StepSequence()
                        .add((Handler) new ErrorRouteHandler())
                        .add((Handler) new ExpiredApplicationRouteHandler())
                        .add((Handler) new ApplicationNotEffectiveRouteHandler())
                        .add((Handler) new AacRouteHandler())
                        .add((Handler) new TcRouteHandler()));
    }
}
