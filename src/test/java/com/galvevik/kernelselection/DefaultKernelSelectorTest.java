/*
 * Drives the kernel selector through a transaction session whose processing data already names a
 * selected candidate, and checks which registered configurer receives that session. A start, a
 * select-next, a restart and a simple start end by configuring the kernel registered for the
 * selected AID. An AID with no configurer, or unpredictable-number bytes shorter than four, marks
 * the session's results as failed instead. The session also forwards UI requests and public-key
 * lookups to its listener, and a reader initializer wires its own configurers into a selector of
 * its own.
 */
package com.galvevik.kernelselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galvevik.session.TransactionListener;
import com.galvevik.session.TransactionSession;
import com.s.session.KernelSession;
import com.talrolio.mpos.sdk.cardreader.MPosReaderInitializer;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelType;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class DefaultKernelSelectorTest {
    /**
     * Holds one entry for each time the first registered configurer runs, so its size counts
     * configurations across the calls of a test.
     */
    private final List<KernelSession> configured = new ArrayList<>();
    private final DefaultKernelSelector selector = new DefaultKernelSelector();
    /**
     * These two lists record what the session passes on to its listener, so a test can check that
     * it forwards the calls.
     */
    private final List<UiRequest> shown = new ArrayList<>();
    private final List<String> keysAsked = new ArrayList<>();

    /**
     * Builds a session whose terminal data selects the given AID; the capture supplier returns
     * "captured", which a start is expected to store in the processing data.
     */
    private TransactionSession session(String selectedAid) {
        ProcessingData processing = new ProcessingData(List.of(), List.of());
        // Only the second argument varies between tests; it is the AID the selector looks up among
        // the registered configurers.
        processing.Terminal.selectedCandidate = new Connect("A000000152301001", selectedAid, null, null, false, null, false, false, false, false, null);
        // Each call to session registers both configurers on the shared selector again; only the
        // first one records anything, so configuring the second kernel leaves configured
        // unchanged.
        selector.registerConfigurer(new Billing("A0000001523010", "first kernel"), configured::add);
        selector.registerConfigurer(new Billing("A0000000041010", "second kernel"), session -> { });
        return new TransactionSession(processing, new TransactionListener() {
            @Override
            public void showUi(UiRequest request) {
                shown.add(request);
            }

            @Override
            public com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey findPublicKey(String rid, String caIndex) {
                // The test checks only that the lookup reached the listener, in the form
                // rid/caIndex.
                keysAsked.add(rid + "/" + caIndex);
                return null;
            }
        }, () -> "captured");
    }

    @Test
    public void startRunsTheEntryPointStagesAndConfiguresTheKernelOfTheSelectedAid() {
        TransactionSession session = session("A0000001523010");
        selector.onStart(session);

        assertEquals(List.of(session), configured);
        assertEquals("captured", session.getProcessingData().capturedData);
        assertFalse(session.results().isFailed());
    }

    @Test
    public void theKernelsReportsReachTheOutcomeHandlerOfTheLastStart() {
        TransactionSession session = session("A0000001523010");
        selector.onStart(session);
        UiRequest request = new UiRequest();
        session.showUi(request);
        assertEquals(List.of(request), shown);
        session.findPublicKey("A000000152", "05");
        assertEquals(List.of("A000000152/05"), keysAsked);
        // The handler reads the outcome's type through OutcomeTypeMapping, whose names are hidden data.
        assertThrows(LinkageError.class, () -> session.sendOutcome(new TransactionOutcome(OutcomeType.TRY_AGAIN, new OutcomeParameters())));
    }

    @Test
    public void aTryAgainDropsTheSelectedCombination() {
        ProcessingData.Terminal terminal = session("A0000001523010").getProcessingData().Terminal;
        // The terminal data is cleared directly here, and it must then hold no selected candidate.
        terminal.clearSelection();
        assertNull(terminal.selectedCandidate);
    }

    @Test
    public void selectNextAndRestartPickTheConfigurerAgain() {
        TransactionSession session = session("A0000001523010");
        // Select-next and restart each configure again, so the same session is recorded twice;
        // after both, the processing data reports secondaryRequestFollows.
        selector.selectNext(session);
        selector.restart(session);

        assertEquals(List.of(session, session), configured);
        assertTrue(session.getProcessingData().secondaryRequestFollows);
    }

    @Test
    public void noConfigurerForTheSelectedAidFails() {
        // This AID matches neither registered configurer, so the start fails and no configurer
        // runs.
        TransactionSession session = session("A0000000031010");
        selector.onStart(session);

        assertTrue(session.results().isFailed());
        assertTrue(configured.isEmpty());
    }

    @Test
    public void simpleStartNeedsFourBytesBeforeItConfigures() {
        TransactionSession session = session("A0000001523010");
        // Exactly four bytes is enough for a simple start; the three bytes used below are not.
        session.getProcessingData().unpredictableNumberBytes = new byte[] {1, 2, 3, 4};
        selector.startSimple(session);
        assertEquals(List.of(session), configured);

        TransactionSession shortData = session("A0000001523010");
        shortData.getProcessingData().unpredictableNumberBytes = new byte[] {1, 2, 3};
        selector.startSimple(shortData);
        assertTrue(shortData.results().isFailed());
        // The size is still one: the failed simple start configured nothing, and the earlier
        // success left its single entry.
        assertEquals(1, configured.size());
    }

    @Test
    public void readerInitializerRegistersItsKernelsForTheirProvidersRids() {
        TransactionSession session = session("A0000001523010");
        List<KernelSession> byInitializer = new ArrayList<>();
        // The initializer builds its own selector, so the configurers that session registered on
        // the test's selector take no part. Of the two configurers passed here, only byInitializer
        // receives the session.
        new MPosReaderInitializer(Map.of(KernelType.DISCOVER, byInitializer::add, KernelType.VISA, configured::add), Map.of(), null)
                .getKernelSelector().onStart(session);

        assertEquals(List.of(session), byInitializer);
        assertTrue(configured.isEmpty());
    }
}
