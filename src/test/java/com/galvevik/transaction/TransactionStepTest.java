/*
 * Runs a transaction step through a parent flow that forks a child step, and checks the order in
 * which the stages, the child's job and the parent's second stage run. The step's data comes from
 * a function of the context, the jobs run at once on the caller's thread, and ending with a status
 * sends one END_APPLICATION outcome. An active context keeps the step from starting its flow at
 * all.
 */
package com.galvevik.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.s.l.DefaultFlow;
import com.s.l.Subscriber;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TransactionStepTest {
    final Contexts c = new Contexts();
    final List<String> seen = new ArrayList<>();

    @Test
    public void startsForksCompletesAndFails() {
        DefaultFlow<TransactionStep<String>> parent = new DefaultFlow<>();
        parent.lift((s, step) -> {
            seen.add("parent " + step.data());
            DefaultFlow<TransactionStep<Integer>> child = new DefaultFlow<>();
            child.lift((cs, childStep) -> {
                seen.add("child " + childStep.data());
                // Contexts runs this job synchronously, so "job 7" is recorded before the child
                // closes; the error callback is null, which is harmless because the body cannot
                // throw.
                childStep.execute(() -> 7, r -> { seen.add("job " + r); return kotlin.Unit.INSTANCE; }, null);
                childStep.close();
            });
            // The child's data is 42 from the given function; the test expects the parent's next
            // stage only after the child has closed.
            step.forkWith(context -> 42, (Subscriber) child);
        });
        parent.lift((s, step) -> {
            seen.add("parent again");
            // complete reaches the context, as the proxy's call log shows, while endWithStatus
            // sends the only outcome, with PROCESSING_ERROR as its UI status and no terminated
            // value.
            step.complete();
            step.endWithStatus(EndStatus.FAILURE, UiRequest.MessageIdentifier.PROCESSING_ERROR, false);
        });

        new TransactionStep<>(context -> "data of " + context.getProcessingData().getClass().getSimpleName(),
                (Subscriber) parent, c.context, c.jobs, c.listener).start();

        assertEquals(List.of("parent data of ProcessingData", "child 42", "job 7", "parent again"), seen);
        assertTrue(c.calls.contains("complete"));
        assertEquals(1, c.outcomes.size());
        assertSame(OutcomeType.END_APPLICATION, c.outcomes.get(0).type);
        assertSame(UiRequest.Status.PROCESSING_ERROR, c.outcomes.get(0).parameters.getUiRequestOnOutcome().getStatus());
        assertEquals(null, c.outcomes.get(0).parameters.getTerminated());
    }

    @Test
    public void anActiveContextStartsNothing() {
        c.active = true;
        DefaultFlow<TransactionStep<String>> flow = new DefaultFlow<>();
        flow.lift((s, step) -> seen.add("ran"));
        new TransactionStep<>(context -> "x", (Subscriber) flow, c.context, c.jobs, c.listener).start();
        assertTrue(seen.isEmpty());
    }
}
