/*
 * Drives single route handlers with a TerminalActionAnalysisData built from fourteen flags and
 * checks which route each one records. The route helper turns a 0/1 string into constructor
 * arguments. It then subscribes the step on a fresh DefaultFlow and returns the recorded route.
 */
package com.sdk.decision;

import static org.junit.Assert.assertEquals;

import com.s.l.DefaultFlow;
import com.s.terminal.TerminalActionAnalysisData;
import com.s.transaction.Step;
import com.sdk.transaction.RecordingTransaction;

import org.junit.Test;

public class TerminalActionRoutingTest {

    /** Flags in the order of TerminalActionAnalysisData's constructor, given as a 14-character 0/1 string. */
    private static String route(Step step, String flags) {
        boolean[] f = new boolean[14];
        // Only '1' sets a flag. A string shorter than 14 characters makes charAt throw.
        for (int i = 0; i < 14; i++) {
            f[i] = flags.charAt(i) == '1';
        }
        RecordingTransaction<TerminalActionAnalysisData> transaction = new RecordingTransaction<>(null, new TerminalActionAnalysisData(
                f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13]));
        step.subscribe(new DefaultFlow<>(), transaction);
        return transaction.route;
    }

    @Test
    public void tcWithFailedAuthenticationPrefersOtherInterfaceThenOnline() {
        // With flags 2, 4 and 6 set (zero-based), the handler routes online. Flag 4 alone lets the
        // transaction go on.
        assertEquals("online", route(new TcRouteHandler(), "00101010000000"));
        assertEquals("next", route(new TcRouteHandler(), "00001000000000"));
    }

    @Test
    public void errorsExpiryAndNotEffectiveRoute() {
        // Flag 10 alone leaves the expired-application handler on next. Flag 13 alone sends the
        // not-effective handler online.
        assertEquals("next", route(new ExpiredApplicationRouteHandler(), "00000000001000"));
        assertEquals("online", route(new ApplicationNotEffectiveRouteHandler(), "00000000000001"));
    }
}
