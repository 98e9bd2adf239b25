/*
 * Runs outcome-related operators on a DefaultFlow whose payload is a Flow, collecting every UI
 * request the flow emits through its uiRequests callback. run lifts the step under test, then an
 * operator that records whether control got past it. OutcomeStep shows the outcome request and
 * then the restart request from the outcome parameters. UiRequestStage shows either a new
 * READY_TO_READ request or the one stored in UiOutcomeData.
 */
package com.s.outcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.s.aq.UiRequestStage;
import com.s.engine.Flow;
import com.s.l.DefaultFlow;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OutcomeStepTest {
    private final List<UiRequest> shown = new ArrayList<>();
    private boolean wentOn;

    private void run(Object step, Flow flow) {
        // Set before begin, so every request the step emits lands in shown in the order emitted.
        flow.uiRequests = shown::add;
        DefaultFlow<Object> steps = new DefaultFlow<>();
        steps.lift((com.s.l.Operator<Object>) step);
        // This operator never calls onNext; it only marks that the step passed the value on.
        steps.lift((subscriber, value) -> wentOn = true);
        steps.begin(flow);
    }

    @Test
    public void stagesShowTheOutcomeThenTheRestartRequestAndGoOn() {
        UiRequest onOutcome = new UiRequest();
        UiRequest onRestart = new UiRequest();
        Flow flow = new Flow(null);
        // The fourth and fifth arguments are the requests expected in shown, in that order.
        flow.data().outcomeParameters = new OutcomeParameters(null, null, null, onOutcome, onRestart);

        run(new OutcomeStep(), flow);

        assertEquals(Arrays.asList(onOutcome, onRestart), shown);
        assertTrue(wentOn);
    }

    @Test
    public void withoutOutcomeParametersNothingIsShown() {
        run(new OutcomeStep(), new Flow(null));

        assertTrue(shown.isEmpty());
        assertTrue(wentOn);
    }

    @Test
    public void uiRequestStageAsksForTheCardUnlessARestartStoredARequest() {
        UiRequest stored = new UiRequest();
        // The last flag decides the request: false asks for the card with a new READY_TO_READ
        // request, and true shows the stored one. Both runs append to shown, at index 0 and then
        // 1.
        run(new UiRequestStage(), new Flow(new UiOutcomeData(null, null, stored, false)));
        run(new UiRequestStage(), new Flow(new UiOutcomeData(null, null, stored, true)));

        assertEquals(UiRequest.Status.READY_TO_READ, shown.get(0).getStatus());
        assertEquals(stored, shown.get(1));
    }
}
