/*
 * Checks that the key data verifier proceeds only when the card's offline data and the CA public
 * key are available. It also supplies the run helper that the other verifier tests share.
 */
package com.galvevik.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.cd.OdaCard;
import com.s.ch.OfflineDataAuthenticationData;
import com.s.ch.OfflineDataAuthenticationDataBuilder;
import com.s.dm.ByteFlagId;
import com.s.keys.CaPublicKeyStore;
import com.s.l.DefaultFlow;
import com.s.transaction.Step;
import com.s.transaction.TransactionConfig;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class KeyDataVerifierTest {

    /**
     * Puts the step ahead of a stage that only sets a flag, starts the flow with a context holding
     * data and stepData, and reports whether the step let the flow reach that stage.
     */
    static boolean run(Step step, ProcessingData data, Object stepData) {
        // A one-element array lets the lambda write the result, since Java lambdas capture only
        // effectively final locals.
        boolean[] proceeded = new boolean[1];
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift(step);
        flow.lift((subscriber, value) -> proceeded[0] = true);
        flow.begin(new TransactionContext<>(data, null, null, stepData));
        return proceeded[0];
    }

    private static OfflineDataAuthenticationData oda(ProcessingData data, CaPublicKeyStore keys) {
        return (OfflineDataAuthenticationData) new OfflineDataAuthenticationDataBuilder()
                .build(new TransactionContext<>(data, null, new TransactionConfig(null, keys), null));
    }

    @Test
    public void needsTheFiveCardItemsAndTheCaKey() {
        OdaCard card = new OdaCard();
        ProcessingData data = card.processingData();
        // With the key stored under index 92, the step proceeds, sets the eighth status flag and
        // leaves the first stripe byte at zero.
        assertTrue(run(new KeyDataVerifier(), data, oda(data, new CaPublicKeyStore().add("", "92", card.caKey()))));
        assertTrue(data.status().flags.isSet(ByteFlagId.Bit.EIGHTH));
        assertEquals(0, data.Stripe().firstByte.toByteArray()[0]);

        ProcessingData noKey = card.processingData();
        assertFalse(run(new KeyDataVerifier(), noKey, oda(noKey, new CaPublicKeyStore())));
        // CDA failed and ICC data missing.
        assertEquals(0x24, noKey.Stripe().firstByte.toByteArray()[0]);

        // Once every 9F48 tag is removed from the card, the step stops even though the key is
        // present.
        card.tlvs.removeIf(tlv -> tlv.getTag().equals("9F48"));
        ProcessingData noRemainder = card.processingData();
        assertFalse(run(new KeyDataVerifier(), noRemainder, oda(noRemainder, new CaPublicKeyStore().add("", "92", card.caKey()))));
    }
}
