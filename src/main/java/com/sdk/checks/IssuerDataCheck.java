package com.sdk.checks;

import com.sdk.validation.Validator;

/**
 * The issuer identifier (3 to 8 digits, padded with F) must match the leading digits of the PAN.
 */
public final class IssuerDataCheck implements Validator<Boolean> {
    private final byte[] issuerId;
    private final byte[] pan;

    public IssuerDataCheck(byte[] issuerId, byte[] pan) {
        this.issuerId = issuerId;
        this.pan = pan;
    }

    @Override
    public Boolean validate() {
        String id = Digits.of(issuerId);
        String panDigits = Digits.of(pan);
        return id.length() >= 3 && panDigits.startsWith(id);
    }
}
