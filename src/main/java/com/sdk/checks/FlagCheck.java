package com.sdk.checks;

import com.s.gn.Assessment;

/**
 * 
 */
public final class FlagCheck implements Assessment<Boolean> {
    private final byte hashAlgorithm;

    public FlagCheck(byte hashAlgorithm) {
        this.hashAlgorithm = hashAlgorithm;
    }

    @Override
    public Boolean performAssessment() {
        return hashAlgorithm == 0x01;
    }
}
