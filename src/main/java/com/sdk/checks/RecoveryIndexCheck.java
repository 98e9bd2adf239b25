/*
 * Compares the byte given at construction with 0x6A, which is 106 and fits a signed byte; only
 * that value passes.
 */
package com.sdk.checks;

import com.sdk.validation.Validator;

/** Recovered data header must be 6A. */
public final class RecoveryIndexCheck implements Validator<Boolean> {
    private final byte value;

    public RecoveryIndexCheck(byte value) {
        this.value = value;
    }

    @Override
    public Boolean validate() {
        return value == (byte) 0x6A;
    }
}
