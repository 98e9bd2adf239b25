/*
 * Checks the error flows that report a problem to the host and then move the transaction on.
 * SelectionErrorFlow reads a SelectionResult from the session and picks one error code, with a
 * kernel error chosen over the other two fields. ProcessingErrorFlow reports a processing error.
 * The controller and listener stubs write into one events list, so each test asserts both which
 * error was reported and the order of the calls that follow.
 */
package com.s.ex;

import static org.junit.Assert.assertEquals;

import com.s.control.FlowController;
import com.s.emv3.KernelError;
import com.s.emv3.TerminalStatus;
import com.s.emv3.TransmissionStatus;
import com.s.ez.ConfigListener;
import com.s.listener.FlowListener;
import com.s.outcome.ErrorCode;
import com.s.selection.SelectionResult;
import com.s.selection.SelectionTag;
import com.s.session.TransactionSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ErrorFlowsTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in each test but fills
     * across runSelection calls within one.
     */
    final List<String> events = new ArrayList<>();
    final FlowController controller = new FlowController() {
        @Override public void afterStep() { events.add("afterStep"); }
        @Override public void proceed() { events.add("proceed"); }
    };
    /**
     * The ConfigListener records error codes by name and a stop as "stop"; the second argument
     * records "apply".
     */
    final FlowListener host = new FlowListener(new ConfigListener() {
        @Override public void onError(ErrorCode errorCode) { events.add(errorCode.name()); }
        @Override public void onStop() { events.add("stop"); }
    }, () -> events.add("apply"));

    List<String> runSelection(SelectionResult result) {
        TransactionSession session = new TransactionSession();
        // Stores the result as a SelectionTag under the numeric key the flow reads.
        session.tags.put(16744710, new SelectionTag(result));
        new SelectionErrorFlow(() -> controller).execute(() -> session, host, null);
        // Returns the shared list, so events from earlier calls stay in it.
        return events;
    }

    @Test
    public void selectionErrorIsReportedThenTheFlowGoesOn() {
        // The kernel error decides even though a timeout and STOP are also set; after the report
        // come apply, afterStep and proceed, in that order.
        assertEquals(List.of("FAILED_STATUS_WORD", "apply", "afterStep", "proceed"),
                runSelection(new SelectionResult(KernelError.STATUS_BYTES, TransmissionStatus.TIMEOUT_ERROR, TerminalStatus.STOP)));
    }

    @Test
    public void withoutKernelErrorTheCommunicationErrorThenTheExitReasonDecides() {
        runSelection(new SelectionResult(null, TransmissionStatus.PROTOCOL_ERROR, null));
        runSelection(new SelectionResult(null, TransmissionStatus.TIMEOUT_ERROR, null));
        runSelection(new SelectionResult(null, null, TerminalStatus.AMOUNT_NOT_PRESENT));
        runSelection(new SelectionResult(KernelError.PPSE_FAULT, null, null));
        // Drops the calls that follow every report, leaving one error name per runSelection call.
        events.removeIf(e -> e.equals("apply") || e.equals("afterStep") || e.equals("proceed"));
        assertEquals(List.of("PROCESSING_ERROR", "CARD_COMMUNICATION_ERROR", "TRANSACTION_DATA_MISSING", "PROCESSING_ERROR"), events);
        events.clear();
        // With only STOP set, the flow stops instead of reporting an error code.
        runSelection(new SelectionResult(null, null, TerminalStatus.STOP));
        assertEquals("stop", events.get(0));
    }

    @Test
    public void processingErrorFlowReportsProcessingError() {
        // Runs with a null session, so this flow reports without reading one.
        new ProcessingErrorFlow(() -> controller).execute(null, host, null);

        assertEquals(List.of("PROCESSING_ERROR", "apply", "afterStep", "proceed"), events);
    }
}
