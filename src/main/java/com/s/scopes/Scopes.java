package com.s.scopes;

import com.s.scope.Scope;

public final class Scopes {
    private Scopes() {
    }

    /** A new scope for the given owner. */
    public static Scope of(Object owner) {
        return new Scope();
    }
}
