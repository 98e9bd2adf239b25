/*
 * Checks ProfileRegistry.buildProfile for a card brand, transaction type and CVM method. A
 * combination it does not list is refused with IllegalArgumentException, while a listed one gets
 * past the lookup and then fails with UnsupportedOperationException.
 */
package com.s.emv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.card.CardBrand;
import com.s.card.CvmMethod;
import com.s.card.TransactionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Robolectric: the decoding loop reads android.view statics.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ProfileRegistryTest {
    @Test
    public void anUnlistedCombinationIsRejected() {
        // Maestro refund with signature is not a listed combination.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new ProfileRegistry().buildProfile(CardBrand.MAESTRO, TransactionType.REFUND, CvmMethod.SIGNATURE));
        // The full message is compared, so any change to its wording breaks this test.
        assertEquals("Invalid profile configuration provided by Mobile POS", e.getMessage());
    }

    @Test
    public void aListedCombinationStopsAtTheHiddenVendorMessage() {
        // The profile is found; its third tag's value is a hidden string.
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> new ProfileRegistry().buildProfile(CardBrand.MASTERCARD, TransactionType.PURCHASE, CvmMethod.ONLINE_PIN));
        // Only part of the message is checked, so more text may surround it.
        assertTrue(e.getMessage().contains("hidden data"));
    }
}
