package com.gardatia.validation;

public class RangeLengthMatcher implements LengthMatcher {
    private final int maxLength;
    private final int minLength;

    public RangeLengthMatcher(int i, int i2) {
        this.minLength = i;
        this.maxLength = i2;
    }

    @Override
    public boolean matches(int i) {
        return i >= this.minLength && i <= this.maxLength;
    }
}
