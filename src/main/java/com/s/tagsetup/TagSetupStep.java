/*
 * Forks a sub-chain whose data is a TagContext made by the factory, by default TagContextFactory
 * over the transaction data, and runs TagValueStep before TagChainStep so tag values are copied in
 * before the next tag step runs.
 */
package com.s.tagsetup;

import com.s.chain.Handler;
import com.s.l.Subscriber;
import com.s.tagrules.TagContext;
import com.s.tagrules.TagContextFactory;
import com.s.tags.TagChainStep;
import com.s.tags.TagValueStep;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.Step;
import com.s.transaction.StepContext;
import com.s.transaction.StepSequence;

public final class TagSetupStep implements Step {

    private final AuthDataBuilder<TagContext> contextFactory;

    /**
     * Private, so callers outside this class get only the default factory.
     */
    private TagSetupStep(AuthDataBuilder<TagContext> contextFactory) {
        this.contextFactory = contextFactory;
    }

    public TagSetupStep() {
        this(new TagContextFactory());
    }

    @Override
    public final void run(StepContext context) {
        context.forkWith(contextFactory,
                (Subscriber) new StepSequence()
                        .add((Handler) new TagValueStep())
                        .add((Handler) new TagChainStep()));
    }

    @Override
    public final void handle(Subscriber subscriber, Object envelope) {
        Step.DefaultImpls.handle(this, subscriber, (StepContext) envelope);
    }
}
