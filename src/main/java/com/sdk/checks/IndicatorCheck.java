package com.sdk.checks;

import com.s.gn.Assessment;

/**
 * 
 */
public final class IndicatorCheck implements Assessment<Boolean> {
    private final byte keyAlgorithm;

    public IndicatorCheck(byte keyAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
    }

    @Override
    public Boolean performAssessment() {
        return keyAlgorithm == 0x01;
    }
}
