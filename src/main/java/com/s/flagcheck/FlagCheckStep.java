/*
 * Builds OutcomeFlags with the supplied builder, BuildFlagsFactory by default, and forks the chain
 * into a pipeline of CdCvmRule, ArqcRule and TcRule over those flags.
 */
package com.s.flagcheck;

import com.s.flagrules.ArqcRule;
import com.s.flagrules.CdCvmRule;
import com.s.flagrules.TcRule;
import com.s.flags.BuildFlagsFactory;
import com.s.flags.OutcomeFlags;
import com.s.pipeline.Handler;
import com.s.l.Subscriber;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.Chain;
import com.s.transaction.PipelineBuilder;
import com.s.transaction.Step;

public final class FlagCheckStep implements Step {
    private final AuthDataBuilder<OutcomeFlags> authDataBuilder;

    /**
     * Private, so another builder can be passed only from inside the class; the public constructor
     * passes BuildFlagsFactory.
     */
    private FlagCheckStep(AuthDataBuilder<OutcomeFlags> authDataBuilder) {
        this.authDataBuilder = authDataBuilder;
    }

    @Override
    public final void handle(Subscriber subscriber, Object obj) {
        Step.DefaultImpls.handle(this, subscriber, (Chain) obj);
    }

    public FlagCheckStep() {
        this((AuthDataBuilder) new BuildFlagsFactory());
    }

    @Override
    public final void execute(Chain chain) {
        // Rules are added in this order, so CdCvmRule is the first to see the flags, and TcRule,
        // which never proceeds, is last.
        chain.forkWith(
                authDataBuilder,
                (Subscriber) new PipelineBuilder()
                        .add((Handler) new CdCvmRule())
                        .add((Handler) new ArqcRule())
                        .add((Handler) new TcRule()));
    }
}
