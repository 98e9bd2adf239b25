package com.sdk.checks;

import com.s.gn.Assessment;

/**
 * 
 */
public final class IccDataCheck implements Assessment<Boolean> {
    private final byte[] certificatePan;
    private final byte[] pan;

    public IccDataCheck(byte[] certificatePan, byte[] pan) {
        this.certificatePan = certificatePan;
        this.pan = pan;
    }

    @Override
    public Boolean performAssessment() {
        return PanDigits.matches(certificatePan, pan, 0) && PanDigits.digitCount(certificatePan) == PanDigits.digitCount(pan);
    }
}
