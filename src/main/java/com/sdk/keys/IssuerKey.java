package com.sdk.keys;

import com.sdk.checks.IssuerAlgorithmCheck;
import com.sdk.checks.IssuerDataCheck;
import com.sdk.crypto.CryptoProvider;
import com.sdk.error.KeyValidationException;
import com.sdk.validation.Validator;

public final class IssuerKey extends AbstractCertifiedKey {

    public static int callCount;

    public static int maxMemory;

    /**
     * Uses a 4-byte issuer identifier, so header fields end at offset 15. There is no extra data.
     */
    public IssuerKey(byte[] pkCertificate, byte[] exponent, byte[] remainder, byte[] pan, int certificateLength, CryptoProvider cryptoProvider) {

        super(pkCertificate, exponent, remainder, pan, null, certificateLength, 4, cryptoProvider);

    }

    @Override
    protected final void buildModulus() {
        modulus = new byte[modulusLength];
        int paddingLength = 0;
        // paddingLength is 0 exactly when modulusLength >= certificateLength - 36. Example:
        // certificateLength 128 and modulusLength 100 give paddingLength 0. With modulusLength 80,
        // paddingLength is 12.
        if (modulusLength > (certificateLength - 32 - 4)) {
            paddingLength = 0;
        } else {
            paddingLength = ((certificateLength - 32 - 4) - modulusLength);
        }

        try {
            // With a remainder of length 8, the first 92 of 100 bytes come from
            // certificate[15..106], followed by the 8 remainder bytes.
            if (0 == paddingLength && null != remainder) {
                int offset = 15;

                System.arraycopy(certificate, offset, modulus, 0, modulusLength - remainder.length);
                System.arraycopy(remainder, 0, modulus, modulusLength - remainder.length, remainder.length);
            } else {
                int offset = 15;

                System.arraycopy(certificate, offset, modulus, 0, modulusLength);
            }
        } catch (Exception e) {
            throw new KeyValidationException("Incorrect Issuer Public Key Modulus Information");
        }
    }

    @Override
    protected final byte[] buildHashInput() {
        // Size is (certificate.length - 22) + remainder.length + exponent.length. Example: 128, 36
        // and 3 give 145. It skips the first byte and the last 21.
        byte[] hashInput = new byte[certificate.length - 1 + remainder.length + exponent.length - 21];
        int offset = 0;
        System.arraycopy(certificate, 1, hashInput, offset, certificate.length - 22);
        offset += certificate.length - 22;
        System.arraycopy(remainder, 0, hashInput, offset, remainder.length);
        offset += remainder.length;
        System.arraycopy(exponent, 0, hashInput, offset, exponent.length);
        return hashInput;
    }


    @Override
    protected final Validator<Boolean> createIdentifierCheck() {
        return new IssuerDataCheck(identifier, pan);
    }

    @Override
    protected final Validator<Boolean> createFormatCheck() {
        return new IssuerAlgorithmCheck(certificateFormat[0]);
    }

    // The maximum memory is looked up again only once every 7459357 calls
    public static int nextMaxMemory() {
        int count = callCount++;
        // maxMemory returns a long, and values above Integer.MAX_VALUE are truncated by the int
        // cast.
        int div = count % 7459357;
        return div != 0 ? maxMemory : (maxMemory = (int) Runtime.getRuntime().maxMemory());

    }

}
