/*
 * Holds one byte given at construction; validate returns true only when it is 0x02, so 0x04 or any
 * other value fails.
 */
package com.sdk.checks;

import com.sdk.validation.Validator;

/** Issuer certificate format must be 02. */
public final class IssuerAlgorithmCheck implements Validator<Boolean> {
    private final byte value;

    public IssuerAlgorithmCheck(byte value) {
        this.value = value;
    }

    @Override
    public Boolean validate() {
        return value == (byte) 0x02;
    }
}
