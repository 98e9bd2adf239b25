/*
 * Checks how the builder fills OfflineDataAuthenticationData. The RID is the selected AID's first
 * ten hex digits. The CA key is looked up by that RID together with the card's index from tag 8F.
 * The card's tags are carried as TLVs. When no stored key has the RID, the CA key is null.
 */
package com.s.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.s.keys.CaPublicKeyStore;
import com.s.transaction.TransactionConfig;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class OfflineDataAuthenticationDataBuilderTest {

    @Test
    public void findsTheCaKeyByTheAidsRidAndTheCardsIndex() {
        // Tag 8F gives the CA key index 05, and tag 90 supplies a two-byte issuer certificate.
        ProcessingData data = new ProcessingData(Arrays.asList(new Tlv("8F", new byte[]{0x05}), new Tlv("90", new byte[]{1, 2})), new ArrayList<>());
        data.entryPointData.selectedApplication = new ProcessingData.SelectedApplication("A0000001524010");
        TerminalCAPublicKey key = new TerminalCAPublicKey("C1D2", "03");
        // Two keys share the RID, so the lookup must also match on index 05 to return the first.
        TransactionConfig config = new TransactionConfig(null, new CaPublicKeyStore().add("A000000152", "05", key).add("A000000152", "06", new TerminalCAPublicKey()));

        OfflineDataAuthenticationData oda = (OfflineDataAuthenticationData) new OfflineDataAuthenticationDataBuilder()
                .build(new TransactionContext<>(data, null, config, null));
        // A0000001524010 cut to ten hex digits gives A000000152.
        assertEquals("A000000152", oda.getRid());
        assertSame(key, oda.caPublicKey);
        assertEquals(2, oda.issuerPKCertificate.getLength());
        // A tag the card did not give is an empty TLV with that tag.
        assertEquals("9F46", oda.iccPKCertificate.getTag());
        assertNull(oda.iccPKCertificate.getContent());

        // The RID here is A000000003, which the store lacks, so no CA key is found.
        data.entryPointData.selectedApplication = new ProcessingData.SelectedApplication("A000000003");
        assertNull(((OfflineDataAuthenticationData) new OfflineDataAuthenticationDataBuilder()
                .build(new TransactionContext<>(data, null, config, null))).caPublicKey);
    }
}
