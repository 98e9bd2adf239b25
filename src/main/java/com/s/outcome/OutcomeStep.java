/*
 * Runs the outcome phase. It forks the flow, using the UiOutcomeData made by the input provider,
 * into a chain of stages: card reader, outcome UI, restart UI, then completion.
 */
package com.s.outcome;

import com.s.transaction.AuthDataBuilder;
import com.s.engine.Chain;
import com.s.engine.Flow;
import com.s.transaction.Step;
import com.s.l.Subscriber;
import com.s.aq.CardReaderStage;
import com.s.stages.CompletionStage;
import com.s.stages.OutcomeUiStage;
import com.s.stages.RestartUiStage;

public final class OutcomeStep implements Step {

    /**
     * Set only through the private constructor; the public no-argument constructor supplies
     * OutcomeInputProvider.
     */
    private final AuthDataBuilder<UiOutcomeData> inputProvider;

    private OutcomeStep(AuthDataBuilder<UiOutcomeData> inputProvider){
        this.inputProvider = inputProvider;
    }

    @Override
    public final void apply(Subscriber subscriber, Object o) {
        Step.DefaultImpls.apply(this, subscriber, (Flow) o);
    }

    public OutcomeStep(){
        this(new OutcomeInputProvider());
    }

    @Override
    public final void execute(Flow flow) {
        // A new chain is built on every execute call, so no stage instance is shared between runs.
        Chain pipeline = new Chain<>()
                .then(new CardReaderStage())
                .then(new OutcomeUiStage())
                .then(new RestartUiStage())
                .then(new CompletionStage());
        flow.forkWith(inputProvider, (Subscriber) pipeline);
    }
}
