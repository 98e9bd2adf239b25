/*
 * Runs OfflineAuthHandler on a context whose AuthState holds an already built OfflineAuthStep. The
 * run throws UnsupportedOperationException, and the state's result must stay null afterwards.
 */
package com.s.cg;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import com.app.data.AuthState;
import com.s.cd.OfflineAuthStep;
import com.s.ch.OdaKeyRetrievalConfig;
import com.s.transaction.TransactionContext;

import kotlin.LazyKt;

import org.junit.Test;

public class OfflineAuthHandlerTest {
    @Test
    public void theFirstCheckIsHiddenDispatchSoTheRunStopsBeforeAnyResult() {
        OfflineAuthStep step = new OfflineAuthStep(new OdaKeyRetrievalConfig(null, null, null, null, null, null, 4, null));
        // lazyOf wraps a value that already exists, so reading the lazy gives back this step.
        AuthState state = new AuthState(LazyKt.lazyOf(step));
        TransactionContext<Object> builder = new TransactionContext<>(null, null, null, state);

        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> new OfflineAuthHandler().run(builder));

        // The check that the step may run is chosen by a hidden number, so neither result nor
        // failure is reached.
        assertTrue(e.getMessage().contains("hidden"));
        // The throw comes before any result is stored, so the state is left unset.
        assertNull(state.result);
    }
}
