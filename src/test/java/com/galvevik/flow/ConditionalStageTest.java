/*
 * Builds a flow of a conditional stage followed by a recording stage. A positive value must run
 * the match branch and reach the next stage, while a non-positive value runs only the other branch
 * and goes no further.
 */
package com.galvevik.flow;

import static org.junit.Assert.assertEquals;

import com.s.l.DefaultFlow;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;

public class ConditionalStageTest {
    /**
     * Both flows write to this one list, so the order of its entries shows which stages ran and in
     * what sequence.
     */
    final List<String> seen = new ArrayList<>();

    DefaultFlow<Integer> flow() {
        DefaultFlow<Integer> flow = new DefaultFlow<>();
        flow.lift(new ConditionalStage<Integer>(v -> v > 0,
                v -> { seen.add("match " + v); return Unit.INSTANCE; },
                v -> { seen.add("no match " + v); return Unit.INSTANCE; }));
        flow.lift((s, v) -> seen.add("next " + v));
        return flow;
    }

    @Test
    public void passesOnlyMatchingItemsDownstream() {
        flow().begin(5);
        DefaultFlow<Integer> stopped = flow();
        stopped.begin(-1);
        assertEquals(List.of("match 5", "next 5", "no match -1"), seen);
        assertEquals(true, stopped.isReady());
    }
}
