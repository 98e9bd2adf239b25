/*
 * Checks that the payment method specs provider is declared in the Tap to Pay process under the
 * authority of the specs URI built from the package name. It also checks that the provider reports
 * a protobuf MIME type and that an insert returns no URI.
 */
package com.stripe.cots.lpmuiplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.stripe.core.lpmuiplatform.PaymentMethodSpecsConstantsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentMethodSpecsContentProviderTest {
    @Test
    public void answersOnItsSpecsUriInTheTapToPayProcessButCannotBuildItsHiddenDelegate()
            throws PackageManager.NameNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // The URI is built from the app's package name, so its authority must equal the one
        // declared for the provider.
        Uri uri = PaymentMethodSpecsConstantsKt.getTtpPaymentMethodSpecsUri(context.getPackageName());
        ProviderInfo info = context.getPackageManager()
                .getProviderInfo(new ComponentName(context, PaymentMethodSpecsContentProvider.class), 0);
        assertEquals(uri.getAuthority(), info.authority);
        assertEquals("com.solroza.pos:stripetaptopay", info.processName);

        // Creating the provider registers it with Robolectric, so the resolver calls below reach
        // it.
        Robolectric.buildContentProvider(PaymentMethodSpecsContentProvider.class).create();
        ContentResolver resolver = context.getContentResolver();
        assertEquals("application/x-protobuf", resolver.getType(uri));
        // The delegate's class is named only by hidden data, so nothing is stored.
        ContentValues values = new ContentValues();
        // The specs are sent as a byte array under the specs key.
        values.put("specs", new byte[]{1, 2});
        assertNull(resolver.insert(uri, values));
    }
}
