/*
 * Runs the card data verifier as a flow step and checks when it lets the flow proceed. With
 * neither flag set it proceeds. With even set, it compares the card identity with the 9F4C value
 * and, on a mismatch, stops and puts 04 in the first stripe byte. With compliance set, it compares
 * the card reference's id with the card data of the offline authentication data.
 */
package com.galvevik.verification;

import static com.galvevik.verification.KeyDataVerifierTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvevik.card.CardIdentity;
import com.s.ch.OfflineDataAuthenticationData;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class CardDataVerifierTest {
    private static final byte[] ID = {0x11, 0x22, 0x33};

    private static ProcessingData data() {
        ProcessingData data = new ProcessingData(new ArrayList<>(Collections.singletonList(new Tlv("9F4C", ID))), new ArrayList<>());
        // The clone gives the identity the same content as the 9F4C value without sharing its
        // array.
        data.cardIdentity(new CardIdentity(ID.clone()));
        return data;
    }

    private static OfflineDataAuthenticationData oda(ProcessingData data, byte[] cardData) {
        OfflineDataAuthenticationData oda = new OfflineDataAuthenticationData(data, null, null, null, null, null, null, null, null);
        oda.cardData = cardData;
        return oda;
    }

    @Test
    public void comparesTheCardDataThenTheCardIdentity() {
        ProcessingData neither = data();
        assertTrue(run(new CardDataVerifier(), neither, oda(neither, null)));

        ProcessingData even = data();
        even.even = true;
        assertTrue(run(new CardDataVerifier(), even, oda(even, null)));
        even.cardIdentity(new CardIdentity(new byte[]{0x11}));
        // A one-byte identity no longer matches the three-byte 9F4C value, so the step does not
        // proceed.
        assertFalse(run(new CardDataVerifier(), even, oda(even, null)));
        assertEquals(0x04, even.Stripe().firstByte.toByteArray()[0]);

        ProcessingData compliance = data();
        compliance.compliance = true;
        compliance.cardReference().cardId = new byte[]{7};
        assertTrue(run(new CardDataVerifier(), compliance, oda(compliance, new byte[]{7})));
        assertFalse(run(new CardDataVerifier(), compliance, oda(compliance, new byte[]{8})));
    }
}
