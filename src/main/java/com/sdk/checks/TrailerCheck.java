/*
 * Compares the stored byte with 0xBC; the cast turns the constant into -68, so it can equal a
 * signed byte.
 */
package com.sdk.checks;

import com.sdk.validation.Validator;

/** Recovered data trailer must be BC. */
public final class TrailerCheck implements Validator<Boolean> {
    private final byte value;

    public TrailerCheck(byte value) {
        this.value = value;
    }

    @Override
    public Boolean validate() {
        return value == (byte) 0xBC;
    }
}
