package com.sdk.checks;

import com.s.gn.Assessment;

/**
 * 
 */
public final class SerialFormatCheck implements Assessment<Boolean> {
    private final byte[] serial;

    public SerialFormatCheck(byte[] serial) {
        this.serial = serial;
    }

    @Override
    public Boolean performAssessment() {
        return serial != null && serial.length == 3;
    }
}
