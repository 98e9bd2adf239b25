package com.sdk.checks;

import com.s.gn.Assessment;

/**
 * 
 */
public final class IccAlgorithmCheck implements Assessment<Boolean> {
    private final byte format;

    public IccAlgorithmCheck(byte format) {
        this.format = format;
    }

    @Override
    public Boolean performAssessment() {
        return format == 0x04;
    }
}
