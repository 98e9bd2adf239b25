/*
 * Holds one byte given at construction and reports whether it equals 0x04; any other byte, such as
 * 0x02, fails.
 */
package com.sdk.checks;

import com.sdk.validation.Validator;

/** ICC certificate format must be 04. */
public final class IccAlgorithmCheck implements Validator<Boolean> {
    private final byte value;

    public IccAlgorithmCheck(byte value) {
        this.value = value;
    }

    @Override
    public Boolean validate() {
        return value == (byte) 0x04;
    }
}
