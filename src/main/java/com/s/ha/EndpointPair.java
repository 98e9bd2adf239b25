/*
 * A key made of two endpoint ids where order counts, so (a, b) and (b, a) differ. equals and
 * hashCode both use the two fields, so pairs work as map or set keys.
 */
package com.s.ha;

import com.s.ident.Identifier;

import java.util.Objects;

/**
 * A (first, second) pair of endpoint ids; equal when both ids are.
 */
final class EndpointPair {
    private final Identifier first;

    private final Identifier second;

    EndpointPair(Identifier first, Identifier second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EndpointPair)) {
            return false;
        }
        EndpointPair pair = (EndpointPair) other;
        // Objects.equals allows null ids, and two pairs with null in the same slot are equal.
        return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
