package com.sdk.checks;

import com.s.gn.Assessment;

/**
 * 
 */
public final class SerialCheck implements Assessment<Boolean> {
    private final byte[] serial;

    public SerialCheck(byte[] serial) {
        this.serial = serial;
    }

    @Override
    public Boolean performAssessment() {
        for (byte b : serial) {
            if (b != 0) {
                return true;
            }
        }
        return false;
    }
}
