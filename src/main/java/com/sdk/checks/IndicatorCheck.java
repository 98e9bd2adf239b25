package com.sdk.checks;

import com.sdk.validation.Validator;

/** Public key algorithm indicator must be 01 (RSA). */
public final class IndicatorCheck implements Validator<Boolean> {
    private final byte value;

    public IndicatorCheck(byte value) {
        this.value = value;
    }

    @Override
    public Boolean validate() {
        return value == (byte) 0x01;
    }
}
