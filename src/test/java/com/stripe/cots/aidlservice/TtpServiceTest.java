/*
 * Checks that the manifest runs the service in the Tap to Pay process and that binding to it fails
 * with an ArrayIndexOutOfBoundsException.
 */
package com.stripe.cots.aidlservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TtpServiceTest {
    @Test
    public void theManifestPutsTheServiceInTheTapToPayProcess() throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The process name is the package name with the :stripetaptopay suffix.
        assertEquals("com.solroza.pos:stripetaptopay", context.getPackageManager()
                .getServiceInfo(new ComponentName(context, TtpService.class), 0).processName);
    }

    @Test
    public void bindingRunsTheHiddenHandlerProgramUntilItReadsAnIntTheMachineWasNeverGiven() {
        // Only create() runs here and succeeds, so the expected failure comes from bind alone.
        ServiceController<TtpService> service = Robolectric.buildService(TtpService.class).create();
        // The program's own push opcodes are known only from its hidden data, so the step that reads
        // an int back (dispatch 32) finds the stack empty.
        assertThrows(ArrayIndexOutOfBoundsException.class, service::bind);
    }
}
