package com.s.ids;

/**
 * A numbered identity of a component, state or message target; the name may be absent.
 */
public final class Identifier extends com.s.identity.Identifier {
    public final int id;

    public Identifier(int id) {
        this(id, null);
    }

    public Identifier(int id, String name) {
        super(name);
        this.id = id;
    }
}
