/*
 * Certified key whose 10-byte identifier is checked against the pan. Its modulus starts at
 * certificate offset 21 and may end with a remainder, and its hash input adds optional extra data
 * after the remainder and exponent.
 */
package com.sdk.keys;

import com.sdk.checks.IccAlgorithmCheck;
import com.sdk.checks.IccDataCheck;
import com.sdk.crypto.CryptoProvider;
import com.sdk.error.KeyValidationException;
import com.sdk.util.ByteArray;
import com.sdk.validation.Validator;

public final class IccKey extends AbstractCertifiedKey {


    /**
     * Uses the 10-byte PAN as identifier, so header fields end at offset 21.
     */
    public IccKey(byte[] icCertificate, byte[] exponent, byte[] remainder, byte[] pan, int certificateLength, byte[] extraData, CryptoProvider cryptoProvider) {

        // The base constructor parses and validates everything, so an invalid certificate throws
        // from here.
        super(icCertificate, exponent, remainder, pan, extraData, certificateLength, 10, cryptoProvider);


    }

    @Override
    protected final void buildModulus() {
        // modulusLength comes from the header byte parsed by the base constructor.
        modulus = new byte[modulusLength];
        int paddingLength = 0;
        // paddingLength is 0 exactly when modulusLength >= certificateLength - 42.
        if (modulusLength > (certificateLength - 36 - 6)) {
            paddingLength = 0;
        } else {
            paddingLength = ((certificateLength - 36 - 6) - modulusLength);
        }

        try {
            // Example: modulusLength 100 with a 14-byte remainder takes 86 bytes from
            // certificate[21..106], then the 14 remainder bytes. With padding above zero the
            // remainder is ignored.
            if (0 == paddingLength && null != remainder) {
                int offset = 21;

                // The remainder fills the last remainder.length bytes of modulus. The rest comes from
                // certificate starting at 21.
                System.arraycopy(certificate, offset, modulus, 0, modulusLength - remainder.length);
                System.arraycopy(remainder, 0, modulus, modulusLength - remainder.length, remainder.length);
            } else {
                int offset = 21;

                // Takes exactly modulusLength bytes, so the padding bytes that follow in the
                // certificate are left out.
                System.arraycopy(certificate, offset, modulus, 0, modulusLength);
            }
        } catch (Exception e) {
            // A negative copy length, such as a remainder longer than modulusLength, also lands
            // here.
            throw new KeyValidationException("Incorrect ICC Public Key Modulus Information");
        }
    }



    @Override
    protected final byte[] buildHashInput() {
        // Example: certificate 128, remainder 42, exponent 3 and extraData 10 give 106 + 42 + 3 +
        // 10 = 161 bytes.
        byte[] hashInput = new byte[certificate.length - 1 + remainder.length + exponent.length - 21
                + (null != extraData ? extraData.length : 0)];
        int offset = 0;
        // Skips the header byte and the trailing 21 bytes (the hash and the final byte). For 128
        // bytes that is indices 1 to 106.
        System.arraycopy(certificate, 1, hashInput, offset, certificate.length - 22);
        offset += certificate.length - 22;
        System.arraycopy(remainder, 0, hashInput, offset, remainder.length);
        offset += remainder.length;
        ByteArray.of(remainder).format();
        System.arraycopy(exponent, 0, hashInput, offset, exponent.length);
        offset += exponent.length;
        ByteArray.of(exponent).format();
        ByteArray.of(hashInput).format();
        // With null extraData nothing more is copied, matching the size computed above.
        if (null != extraData) {
            System.arraycopy(extraData, 0, hashInput, offset, extraData.length);
            offset += extraData.length;
        }
        ByteArray.of(hashInput).format();
        return hashInput;
    }

    @Override
    protected final Validator<Boolean> createIdentifierCheck() {
        return new IccDataCheck(identifier, pan);
    }

    @Override
    protected final Validator<Boolean> createFormatCheck() {
        return new IccAlgorithmCheck(certificateFormat[0]);
    }
}
