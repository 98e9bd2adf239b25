package com.sdk.checks;

import com.sdk.validation.Validator;

/** The PAN in the certificate (padded with F) must equal the card's PAN. */
public final class IccDataCheck implements Validator<Boolean> {
    private final byte[] certificatePan;
    private final byte[] pan;

    public IccDataCheck(byte[] certificatePan, byte[] pan) {
        this.certificatePan = certificatePan;
        this.pan = pan;
    }

    @Override
    public Boolean validate() {
        return Digits.of(certificatePan).equals(Digits.of(pan));
    }
}
