/*
 * Tests DefaultFlow as a chain of operators, where each lifted operator receives the downstream
 * subscriber and decides whether to pass a value on. Used as a Subscriber, the flow runs the chain
 * on begin and is ready again once the last operator completes, by which time its operators are
 * gone. An operator that never calls onNext leaves the flow not ready until onNext or cancel is
 * called on the flow directly.
 */
package com.s.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class DefaultFlowTest {

    @Test
    public void liftedOperatorsPassValuesOnAndCompleteTheSubscriber() {
        List<String> seen = new ArrayList<>();
        DefaultFlow<Integer> flow = new DefaultFlow<>();
        flow.lift((subscriber, value) -> { seen.add("double " + value); subscriber.onNext(value * 2); })
            .lift((subscriber, value) -> { seen.add("add " + value); subscriber.onNext(value + 1); });
        Subscriber<Integer> subscriber = flow.asSubscriber();
        assertTrue(subscriber.isReady());

        // The first operator doubles 5 to 10, and the second receives that 10, recording "add 10".
        subscriber.begin(5);

        assertEquals(List.of("double 5", "add 10"), seen);
        assertTrue(subscriber.isReady());
        // A second begin runs nothing, so seen still holds the two entries from the first run.
        subscriber.begin(1); // operators were cleared at completion
        assertEquals(2, seen.size());
    }

    @Test
    public void anOperatorThatDoesNotCallOnNextHoldsTheRest() {
        List<Integer> seen = new ArrayList<>();
        DefaultFlow<Integer> flow = new DefaultFlow<>();
        flow.doOnNext(v -> { seen.add(v); return kotlin.Unit.INSTANCE; })
            .lift((subscriber, value) -> seen.add(value * 10))
            .lift((subscriber, value) -> seen.add(-value));

        // doOnNext records 3 and passes it on. The next operator records 30 but never calls
        // onNext, so the third operator is not reached.
        flow.begin(3);
        assertEquals(List.of(3, 30), seen);
        assertFalse(flow.isReady());
        // Calling onNext on the flow resumes after the held operator, so only the third runs and
        // records -4.
        flow.onNext(4);
        assertEquals(List.of(3, 30, -4), seen);

        // cancel makes the flow ready again without running anything more.
        flow.cancel();
        assertTrue(flow.isReady());
    }
}
