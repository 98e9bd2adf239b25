package com.sdk.checks;

import com.s.gn.Assessment;

/**
 * 
 */
public final class RecoveryIndexCheck implements Assessment<Boolean> {
    private final byte header;

    public RecoveryIndexCheck(byte header) {
        this.header = header;
    }

    @Override
    public Boolean performAssessment() {
        return header == (byte) 0x6A;
    }
}
