package com.gardatia.validation;

public class TwoLengthMatcher implements LengthMatcher {
    private final int first;
    private final int second;

    public TwoLengthMatcher(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    @Override
    public boolean matches(int i) {
        return i == this.first || i == this.second;
    }
}
