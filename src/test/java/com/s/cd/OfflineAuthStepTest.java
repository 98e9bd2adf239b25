/*
 * Checks offline data authentication built by OfflineDataAuthenticationDataBuilder from an
 * OdaCard's processing data and a CA key store. The data gives two lazy steps that must be used in
 * order. The issuer step recovers the issuer modulus with the CA key. That modulus is set back on
 * the data, and only then is the ICC step read to recover the ICC modulus over the card's static
 * data. The second test stores a CA key from another card and expects every issuer check to fail.
 */
package com.s.cd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.ch.OfflineDataAuthenticationData;
import com.s.ch.OfflineDataAuthenticationDataBuilder;
import com.s.keys.CaPublicKeyStore;
import com.s.transaction.TransactionConfig;
import com.s.transaction.TransactionContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.junit.Test;

public class OfflineAuthStepTest {

    @Test
    public void recoversTheIssuerKeyWithTheCaKeyThenTheIccKeyOverTheStaticData() {
        OdaCard card = new OdaCard();
        ProcessingData data = card.processingData();
        // The store entry below is keyed by the first ten hex digits of this AID, A000000152, with
        // index 92.
        data.entryPointData.selectedApplication = new ProcessingData.SelectedApplication("A0000001523010");
        TransactionConfig config = new TransactionConfig(null, new CaPublicKeyStore().add("A000000152", "92", card.caKey()));
        OfflineDataAuthenticationData oda = (OfflineDataAuthenticationData) new OfflineDataAuthenticationDataBuilder()
                .build(new TransactionContext<>(data, null, config, null));

        OfflineAuthStep issuer = oda.getAuthStepLazy().getValue();
        assertTrue(issuer.isValid());
        // The issuer step is verified with no extra data, unlike the ICC step below.
        assertTrue(issuer.verify(new byte[0]));
        assertTrue(issuer.isConsistent() && issuer.isInDate() && issuer.isComplete());
        // The recovered outcome is the issuer key's modulus as 112 bytes.
        assertArrayEquals(OdaCard.bytes(card.issuer.getModulus(), 112), issuer.outcome());

        // The ICC lazy step is first read after this set, so it is built with the issuer modulus
        // recovered above.
        oda.setIssuerPKModulus(issuer.outcome());
        OfflineAuthStep icc = oda.getIccAuthStepLazy().getValue();
        // The record alone fails and the record followed by the AIP passes, so the static data
        // checked is the record and then the AIP.
        assertFalse(icc.verify(OdaCard.RECORD));
        assertTrue(icc.verify(OdaCard.concat(OdaCard.RECORD, OdaCard.AIP)));
        // The ICC modulus comes back as 96 bytes.
        assertArrayEquals(OdaCard.bytes(card.icc.getModulus(), 96), icc.outcome());
    }

    @Test
    public void aCertificateSignedByAnotherKeyIsInconsistent() {
        OdaCard card = new OdaCard();
        OdaCard other = new OdaCard();
        ProcessingData data = card.processingData();
        // No application is selected here, and the only key in the store belongs to the other
        // card, so the issuer certificate is checked against a key that did not sign it.
        TransactionConfig config = new TransactionConfig(null, new CaPublicKeyStore().add("", "92", other.caKey()));
        OfflineDataAuthenticationData oda = (OfflineDataAuthenticationData) new OfflineDataAuthenticationDataBuilder()
                .build(new TransactionContext<>(data, null, config, null));
        OfflineAuthStep issuer = oda.getAuthStepLazy().getValue();
        assertFalse(issuer.verify(new byte[0]));
        // All three checks are false, along with verify above.
        assertFalse(issuer.isConsistent() || issuer.hashMatches() || issuer.isComplete());
    }
}
