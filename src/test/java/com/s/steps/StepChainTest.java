/*
 * Runs StepChain followed by a counting Step in a StepSequence, once with the session's
 * extendedChecks off and once with it on. The counting step must be reached both times. The
 * TransactionContext carries empty lists and the KernelSession that holds the flag.
 */
package com.s.steps;

import static org.junit.Assert.assertEquals;

import com.s.flow.Handler;
import com.s.l.Subscriber;
import com.s.session.KernelSession;
import com.s.transaction.Step;
import com.s.transaction.StepSequence;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.List;
import org.junit.Test;

public class StepChainTest {
    /**
     * Shared across both runs, so reaching 2 means neither run stopped the chain.
     */
    private int after;

    private void run(boolean extendedChecks) {
        KernelSession session = new KernelSession();
        session.extendedChecks = extendedChecks;
        Step next = new Step() {
            @Override
            public void subscribe(Subscriber subscriber, Object value) {
                // Delegates to Step.Helper.bind, which leads to execute with the cast context.
                Step.Helper.bind(this, subscriber, (TransactionContext) value);
            }

            @Override
            public void execute(TransactionContext context) {
                after++;
            }
        };
        new StepSequence<>().add((Handler) new StepChain()).add((Handler) next)
                .begin(new TransactionContext<>(new ProcessingData(List.of(), List.of()), null, null, null, session));
    }

    @Test
    public void theOptionalChecksRunInTheirForkWithOrWithoutTheExtendedChecksAndTheChainGoesOn() {
        run(false);
        run(true);
        assertEquals(2, after);
    }
}
