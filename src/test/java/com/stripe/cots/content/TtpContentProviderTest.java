/*
 * Checks that the manifest places the content provider in the Tap to Pay process and that the
 * provider class fails in its static initialiser, before onCreate.
 */
package com.stripe.cots.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TtpContentProviderTest {
    @Test
    public void theManifestPutsTheProviderInTheTapToPayProcess() throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // getProviderInfo throws NameNotFoundException for an undeclared provider, so a missing
        // manifest entry fails the test before the assertion.
        assertEquals("com.solroza.pos:stripetaptopay", context.getPackageManager()
                .getProviderInfo(new ComponentName(context, TtpContentProvider.class), 0).processName);
    }

    @Test
    public void theProviderClassCannotStartOnItsEmptyStringTable() {
        // The string table is copied out of an empty literal, so the class's initializer fails
        // before onCreate can run.
        ExceptionInInitializerError error = assertThrows(ExceptionInInitializerError.class,
                () -> Robolectric.buildContentProvider(TtpContentProvider.class).create());
        // The index error is carried by the cause, not by the wrapping initializer error.
        assertTrue(error.getCause() instanceof ArrayIndexOutOfBoundsException);
    }
}
