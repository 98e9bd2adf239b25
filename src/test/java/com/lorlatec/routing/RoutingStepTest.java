/*
 * Feeds RoutingStep a GpoContext whose result carries a GET PROCESSING OPTIONS error built from
 * hex, and records whether the flow moves past the step. route resets wentOn and replaces context
 * on every call. A test can therefore route several times and read the try-again type of the
 * latest run.
 */
package com.lorlatec.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lorlatec.gpo.GpoResult;
import com.lorlatec.gpocontext.GpoContext;
import com.s.ds.HexKt;
import com.s.l.DefaultFlow;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;

import org.junit.Test;

public class RoutingStepTest {

    private boolean wentOn;
    private TransactionContext<Object> context;

    private void route(String errorHex) {
        wentOn = false;
        // A null hex string gives a GpoResult with no error at all.
        GetProcessingOptionsError error = errorHex == null ? null : new GetProcessingOptionsError(HexKt.hexToBytes(errorHex));
        context = new TransactionContext<>(null, null, null, new GpoContext(new GpoResult(error), null));
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(new RoutingStep());
        flow.lift((subscriber, value) -> wentOn = true);
        flow.begin(context);
    }

    @Test
    public void commandNotAllowedTriesAgainAfterDeviceCvm() {
        route("6986");
        assertFalse(wentOn);
        assertEquals(TryAgainOutcomeType.CD_CVM, context.tryAgainType());
        // With five extra bytes ahead of 6986, the step still picks CD_CVM; wentOn is not checked
        // for this run.
        route("DF81290130" + "6986");
        assertEquals(TryAgainOutcomeType.CD_CVM, context.tryAgainType());
    }

    @Test
    public void otherErrorsTerminate() {
        // 6985 stops the flow and leaves no try-again type set.
        route("6985");
        assertFalse(wentOn);
        assertNull(context.tryAgainType());
    }
}
