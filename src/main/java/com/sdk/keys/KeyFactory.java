/*
 * Static factories that build issuer or ICC keys and return null instead of throwing when parsing
 * or validation fails, so callers must check for null.
 */
package com.sdk.keys;

import com.sdk.crypto.CryptoProvider;
import com.sdk.tracking.Tracker;

public class KeyFactory {

    static {
        Tracker.create("ContactlessReaderSdk::core", KeyFactory.class.getSimpleName(), "3.0.4");
    }

    private KeyFactory() {

    }

    public static CertifiedKey createKeys(final byte[] pkCert, final byte[] certHashResult, final byte[] exponent, final byte[] sdata, final int certKeyLength, final CryptoProvider os) {
        CertifiedKey keys = null;
        try {
            // Arguments map by position: certHashResult becomes the key's exponent, exponent its
            // remainder and sdata its pan.
            keys = new IssuerKey(pkCert, certHashResult, exponent, sdata, certKeyLength, os);
        } catch (Exception e) {
            keys = null;
        }

        return keys;
    }

    public static CertifiedKey createIccKeys(final byte[] icEncCert, final byte[] icEncCertHash, final byte[] icRemainder, final byte[] icEnCert, final int icCertKeyLength, final byte[] staticDataToBeAuthenticated, final CryptoProvider os) {
        CertifiedKey keys = null;
        try {
            // By position, icEncCertHash becomes the exponent, icRemainder the remainder, icEnCert
            // the pan and staticDataToBeAuthenticated the extra data.
            keys = new IccKey(icEncCert, icEncCertHash, icRemainder, icEnCert, icCertKeyLength, staticDataToBeAuthenticated, os);
        } catch (Exception e) {
            keys = null;
        }
        return keys;
    }
}
