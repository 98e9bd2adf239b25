/*
 * Tests the signed-data step by running it in a two-stage flow, where the second stage only
 * records that control got past the step. Without signed dynamic data (tag 9F4B), the step goes
 * on. With 96 bytes of 9F4B, the selected application and the card's CA key at index 92, the run
 * throws UnsupportedOperationException and the first Stripe byte stays 0. If the CA key is
 * registered under a different identifier, the step stops and that byte becomes 0x04.
 */
package com.app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.s.cd.OdaCard;
import com.s.keys.CaPublicKeyStore;
import com.s.l.DefaultFlow;
import com.s.transaction.Step;
import com.s.transaction.TransactionConfig;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class SignedDataStepTest {

    private static boolean run(ProcessingData data, CaPublicKeyStore keys) {
        // A one-element array, because a lambda may only capture effectively final variables but
        // must still record that the second stage ran.
        boolean[] proceeded = new boolean[1];
        DefaultFlow<Object> flow = new DefaultFlow<>();
        flow.lift((subscriber, value) -> Step.Helper.bind(new SignedDataStep(), subscriber, (TransactionContext) value));
        // Runs only if the step passes control on.
        flow.lift((subscriber, value) -> proceeded[0] = true);
        // Starts the flow with the card's data and a configuration holding just the CA key store.
        flow.begin(new TransactionContext<Object>(data, null, new TransactionConfig(null, keys), null));
        return proceeded[0];
    }

    @Test
    public void withoutSignedDataGoesOn() {
        assertTrue(run(new OdaCard().processingData(), new CaPublicKeyStore()));
    }

    @Test
    public void withSignedDataChecksTheCardDataAndTheIssuerKeyThenStopsAtTheHiddenDispatch() {
        OdaCard card = new OdaCard();
        card.tlvs.add(new Tlv("9F4B", new byte[96]));
        ProcessingData data = card.processingData();
        // The AID's first five bytes, A000000152, form the identifier under which the CA key is
        // looked up with index 92.
        data.entryPointData.selectedApplication = new ProcessingData.SelectedApplication("A0000001523010");
        try {
            run(data, new CaPublicKeyStore().add("A000000152", "92", card.caKey()));
            // Reached only if the run ends without throwing.
            fail("OfflineCheckStep ran past its hidden dispatch");
        } catch (UnsupportedOperationException e) {
            // Card data and CA key present, issuer key recovered: OfflineCheckStep's first check is hidden dispatch.
            assertTrue(e.getMessage().contains("hidden"));
        }
        // Reaching the exception leaves the first byte at 0.
        assertEquals(0, data.Stripe().firstByte.toByteArray()[0]);

        // With another CA key the issuer key does not recover: CDA failed, the step does not go on.
        ProcessingData other = card.processingData();
        assertFalse(run(other, new CaPublicKeyStore().add("", "92", new OdaCard().caKey())));
        // The failed recovery writes 0x04 into the first byte instead of leaving it 0.
        assertEquals(0x04, other.Stripe().firstByte.toByteArray()[0]);
    }
}
