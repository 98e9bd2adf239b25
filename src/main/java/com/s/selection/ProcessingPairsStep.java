/*
 * Starts candidate selection. It forks the flow, using SelectionData from its provider, into a
 * chain that runs PreselectionCheck and then EntryPointStep, which builds the candidate list.
 */
package com.s.selection;

import com.s.cardreader.entrypoint.EntryPointStep;
import com.s.transaction.AuthDataBuilder;
import com.s.engine.Chain;
import com.s.engine.Flow;
import com.s.transaction.Step;
import com.s.l.Subscriber;
import com.s.preselection.PreselectionCheck;
import com.s.state.SelectionData;

public final class ProcessingPairsStep implements Step {
    /**
     * Set only through the private constructor; the public no-argument constructor supplies
     * ProcessingPairsProvider.
     */
    private final AuthDataBuilder<SelectionData> provider;

    private ProcessingPairsStep(AuthDataBuilder<SelectionData> provider) {
        this.provider = provider;
    }

    @Override
    public final void apply(Subscriber subscriber, Object o) {
        Step.DefaultImpls.apply(this, subscriber, (Flow) o);
    }

    public ProcessingPairsStep() {
        this(new ProcessingPairsProvider());
    }

    @Override
    public final void execute(Flow flow) {
        // The chain is rebuilt on every execute call, with PreselectionCheck always ahead of
        // EntryPointStep.
        Chain pipeline = new Chain<>()
                .then(new PreselectionCheck())
                .then(new EntryPointStep());
        flow.forkWith(provider, (Subscriber) pipeline);
    }

}
