package com.s.identity;

/**
 * Names a state or a message; compared by identity.
 */
public final class Identifier {
    public final String name;

    public Identifier(String name) {
        this.name = name;
    }
}
