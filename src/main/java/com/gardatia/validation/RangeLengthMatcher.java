/*
 * Accepts any length between the bounds inclusive; min 2 and max 4 accept 2, 3 and 4.
 */
package com.gardatia.validation;

public class RangeLengthMatcher implements LengthMatcher {
    private final int maxLength;
    private final int minLength;

    public RangeLengthMatcher(int minLength, int maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    @Override
    public boolean matches(int length) {
        return length >= this.minLength && length <= this.maxLength;
    }
}
