package com.s.ident;

import com.s.payload.Payload;

/**
 * Names a builder, a terminal or a machine state.
 */
public final class Identifier implements Payload {
    public final String name;

    public Identifier(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && ((Identifier) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
