/*
 * Parses a certified public key record at fixed offsets: one header byte, one format byte, a
 * subclass-sized identifier, date, serial, two algorithm indicators, and modulus and exponent
 * lengths. It also reads a 20-byte hash near the end. Once the header is parsed it copies the
 * exponent and has the subclass build the modulus. It then runs a ValidationChain of fixed checks
 * plus the subclass's identifier and format checks. The hash input is built by the subclass from
 * fields set earlier in the constructor. Any exception during construction reaches the caller as a
 * KeyValidationException.
 */
package com.sdk.keys;

import com.sdk.checks.FlagCheck;
import com.sdk.checks.HashCheck;
import com.sdk.checks.IndicatorCheck;
import com.sdk.checks.RecoveryIndexCheck;
import com.sdk.checks.SerialCheck;
import com.sdk.checks.SerialFormatCheck;
import com.sdk.checks.TrailerCheck;
import com.sdk.crypto.CryptoProvider;
import com.sdk.error.KeyValidationException;
import com.sdk.tracking.Tracker;
import com.sdk.validation.ValidationChain;
import com.sdk.validation.Validator;

public abstract class AbstractCertifiedKey implements CertifiedKey {
    /**
     * Stays null until the subclass's buildModulus assigns it during construction.
     */
    protected byte[] modulus;
    protected Tracker tracker;
    private int recordCount = 1;
    private int transactionCount = 1;
    private CryptoProvider cryptoProvider;
    private byte[] date;
    protected final byte[] identifier;
    private byte[] serialBytes;
    private byte[] modulusLengthByte;
    protected final byte[] certificateFormat;
    protected final byte[] certificate;
    protected final byte[] pan;
    private byte[] header;
    protected final byte[] remainder;
    private byte[] hashResult;
    private byte[] hashAlgorithmIndicator;
    protected final int modulusLength;
    protected final int certificateLength;
    protected byte[] exponent;
    private int exponentLength;
    protected final byte[] extraData;
    private byte[] exponentLengthByte;
    private byte[] publicKeyAlgorithmIndicator;

    /**
     * A pk too short for the header, or an exponent array shorter than the declared length, makes
     * a copy throw, and the catch below converts that into a KeyValidationException.
     */
    protected AbstractCertifiedKey(final byte[] pk, final byte[] exponent, final byte[] remainder, final byte[] pan, final byte[] extraData, final int certificateLength, final int identifierSize, final CryptoProvider cryptoProvider) {



        tracker = Tracker.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");

        try {
            this.remainder = remainder;
            this.certificateLength = certificateLength;
            this.certificate = pk;
            this.pan = pan;
            this.extraData = extraData;
            this.cryptoProvider = cryptoProvider;

            // Fixed-size header fields, with identifierSize identifier bytes after the first two
            int offset = 0;
            // Layout for identifierSize 4: date at 6, serial at 8, hash algorithm 11, key algorithm 12,
            // modulus length 13, exponent length 14, and the next field at 15. For 10 the same
            // fields start at 12, 14, 17, 18, 19, 20 and 21. These are the offsets buildModulus uses.
            header = new byte[1];
            System.arraycopy(pk, offset, header, 0, 1);
            offset += 1;
            certificateFormat = new byte[1];
            System.arraycopy(pk, offset, certificateFormat, 0, 1);
            offset += 1;
            identifier = new byte[identifierSize];
            System.arraycopy(pk, offset, identifier, 0, identifierSize);
            offset += identifierSize;
            date = new byte[2];
            System.arraycopy(pk, offset, date, 0, 2);
            offset += 2;
            serialBytes = new byte[3];
            System.arraycopy(pk, offset, serialBytes, 0, 3);
            offset += 3;
            hashAlgorithmIndicator = new byte[1];
            System.arraycopy(pk, offset, hashAlgorithmIndicator, 0, 1);
            offset += 1;
            publicKeyAlgorithmIndicator = new byte[1];
            System.arraycopy(pk, offset, publicKeyAlgorithmIndicator, 0, 1);
            offset += 1;


            modulusLengthByte = new byte[1];
            System.arraycopy(pk, offset, modulusLengthByte, 0, 1);
            offset += 1;
            // The mask maps the signed byte to 0..255, so a byte 0x80 gives 128 rather than -128.
            this.modulusLength = modulusLengthByte[0] & 0xFF;


            exponentLengthByte = new byte[1];
            System.arraycopy(pk, offset, exponentLengthByte, 0, 1);
            offset += 1;
            this.exponentLength = exponentLengthByte[0] & 0xFF;



            // The size comes from the certificate's own length byte, not from the length of the
            // exponent array passed in.
            this.exponent = new byte[exponentLength];
            // Takes only the first exponentLength bytes. A shorter exponent array throws and the
            // key is rejected.
            System.arraycopy(exponent, 0, this.exponent, 0, this.exponent.length);

            // The 20 bytes before the final byte
            offset = pk.length - 21;
            // For a 128-byte pk this reads indices 107 to 126.
            hashResult = new byte[20];
            System.arraycopy(pk, offset, hashResult, 0, 20);

            // Must run after the header is parsed, because it reads modulusLength.
            buildModulus();

            ValidationChain checks = new ValidationChain();
            // buildHashInput is called here, after buildModulus. In the shown subclasses it reads
            // remainder and exponent, so a null remainder throws and is converted below.
            checks.add(new HashCheck(buildHashInput(), hashResult, cryptoProvider));
            checks.add(createFormatCheck());
            // The first byte of pk is checked here and the last byte on the next line.
            checks.add(new RecoveryIndexCheck(header[0]));
            checks.add(new TrailerCheck(pk[pk.length - 1]));
            checks.add(createIdentifierCheck());
            checks.add(new SerialCheck(date));
            checks.add(new SerialFormatCheck(date));
            checks.add(new FlagCheck(hashAlgorithmIndicator[0]));
            checks.add(new IndicatorCheck(publicKeyAlgorithmIndicator[0]));
            // Only an explicit false fails; a null result from validate does not raise here.
            if (Boolean.FALSE.equals(checks.validate())) {
                throw new KeyValidationException("Assessment on Public Key Certificate failed");
            }


        } catch (Exception e) {
            throw new KeyValidationException(e);

        }


    }

    protected abstract Validator<Boolean> createIdentifierCheck();

    protected abstract byte[] buildHashInput();

    protected abstract Validator<Boolean> createFormatCheck();

    /**
     * Must assign modulus. It is called from this base constructor after the header fields and
     * exponent are set.
     */
    protected abstract void buildModulus();

    @Override
    public final byte[] getDate() {
        return date;
    }

    @Override
    public final byte[] getModulus() {
        return modulus;
    }

    @Override
    public final byte[] getExponent() {
        return exponent;
    }

    @Override
    public final int getModulusLength() {
        return modulusLength;
    }
}
