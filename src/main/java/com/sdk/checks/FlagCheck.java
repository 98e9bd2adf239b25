/*
 * Holds one byte given at construction; validate returns true only when it is 0x01, and false for
 * any other value.
 */
package com.sdk.checks;

import com.sdk.validation.Validator;

/** Hash algorithm indicator must be 01 (SHA-1). */
public final class FlagCheck implements Validator<Boolean> {
    private final byte value;

    public FlagCheck(byte value) {
        this.value = value;
    }

    @Override
    public Boolean validate() {
        return value == (byte) 0x01;
    }
}
