/*
 * Accepts exactly two lengths; "b2:4" gives 2 and 4 and rejects 3.
 */
package com.gardatia.validation;

public class TwoLengthMatcher implements LengthMatcher {
    private final int first;
    private final int second;

    public TwoLengthMatcher(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean matches(int length) {
        return length == this.first || length == this.second;
    }
}
