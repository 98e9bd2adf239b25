package com.sdk.checks;

import com.s.gn.Assessment;

/**
 * 
 */
public final class IssuerAlgorithmCheck implements Assessment<Boolean> {
    private final byte format;

    public IssuerAlgorithmCheck(byte format) {
        this.format = format;
    }

    @Override
    public Boolean performAssessment() {
        return format == 0x02;
    }
}
