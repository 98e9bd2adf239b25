package com.sdk.checks;

import com.s.gn.Assessment;

/**
 * 
 */
public final class TrailerCheck implements Assessment<Boolean> {
    private final byte trailer;

    public TrailerCheck(byte trailer) {
        this.trailer = trailer;
    }

    @Override
    public Boolean performAssessment() {
        return trailer == (byte) 0xBC;
    }
}
