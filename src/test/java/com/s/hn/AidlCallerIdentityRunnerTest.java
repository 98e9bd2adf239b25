/*
 * Checks that AidlCallerIdentityRunner gives its block the identity of the current Binder caller
 * and leaves the calling identity as it found it. The caller is faked through ShadowBinder, and
 * the block records each identity it receives.
 */
package com.s.hn;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Binder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AidlCallerIdentityRunnerTest {
    @Test
    public void runsTheBlockWithTheCapturedCallerAndRestoresTheIdentity() {
        Application app = RuntimeEnvironment.getApplication();
        // These calling uid and pid values are the ones the runner has to capture.
        ShadowBinder.setCallingUid(10123);
        ShadowBinder.setCallingPid(4321);
        List<AidlCallerIdentity> seen = new ArrayList<>();

        AidlCallerIdentityRunner.Companion.runWithCallerIdentity(app, identity -> {
            seen.add(identity);
            return kotlin.Unit.INSTANCE;
        });

        String packageName = app.getPackageManager().getNameForUid(10123);
        // The identity holds the package name that the package manager gives for uid 10123, then
        // the pid, then the uid.
        assertEquals(new AidlCallerIdentity(packageName, 4321, 10123), seen.get(0));
        // The calling uid still reads 10123 after the block, so the identity is back to what it
        // was before the call.
        assertEquals(10123, Binder.getCallingUid());
    }
}
