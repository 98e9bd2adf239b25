package com.s.ident;

import com.s.payload.Payload;

/**
 * A numbered, named identity (of an endpoint, a state or a message part); one named only (of a
 * builder, a terminal or a machine state) has number 0. Two are equal when number and name are.
 */
public final class Identifier implements Payload {
    private final int id;
    public final String name;

    public Identifier(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Identifier(String name) {
        this(0, name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && ((Identifier) other).id == id && java.util.Objects.equals(((Identifier) other).name, name);
    }

    @Override
    public int hashCode() {
        return 31 * id + java.util.Objects.hashCode(name);
    }
}
