package com.sdk.checks;

import com.s.gn.Assessment;

/**
 * 
 */
public final class IssuerDataCheck implements Assessment<Boolean> {
    private final byte[] issuerId;
    private final byte[] pan;

    public IssuerDataCheck(byte[] issuerId, byte[] pan) {
        this.issuerId = issuerId;
        this.pan = pan;
    }

    @Override
    public Boolean performAssessment() {
        return PanDigits.matches(issuerId, pan, 3);
    }
}
