/*
 * Checks app start-up in each of two processes. In the main process MainActivity opens with the
 * payments plugin registered, and Terminal can then be initialised. In the Tap to Pay process the
 * application's onCreate runs, and Terminal stays unusable afterwards.
 */
package com.solroza.pos;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.stripe.stripeterminal.Terminal;
import com.stripe.stripeterminal.TerminalApplicationDelegate;
import com.stripe.stripeterminal.external.models.TerminalException;
import com.stripe.stripeterminal.taptopay.TapToPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void freshProcess() throws Exception {
        // Clears the Terminal singleton so each test starts as a fresh process would, with no SDK
        // left over from an earlier test.
        PaymentsPluginTest.setStatic(Terminal.class, "instance", null);
    }

    @Test
    public void mainProcessSetsUpTheSdkAndOpensTheApp() throws Exception {
        assertFalse(TapToPay.isInTapToPayProcess());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getBridge().getPlugin("SolrozaPayments"));
        Terminal.init(activity, null, null, null, null);
        assertTrue(Terminal.isInitialized());
    }

    @Test
    public void tapToPayProcessLeavesTheSdkAlone() throws Exception {
        ShadowProcess.setProcessName("com.solroza.pos:stripetaptopay");
        // Also resets the delegate's static application field so no state from an earlier test
        // carries into this process.
        PaymentsPluginTest.setStatic(TerminalApplicationDelegate.class, "application", null);
        assertTrue(TapToPay.isInTapToPayProcess());
        new SolrozaPosApplication().onCreate();
        assertThrows(TerminalException.class, () -> Terminal.init(null, null, null, null, null));
    }
}
