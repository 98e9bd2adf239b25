package com.s.ident;

/**
 * A numbered, named identity (of an endpoint, a state or a message part).
 */
public final class Identifier {
    private final int id;
    public final String name;

    public Identifier(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
