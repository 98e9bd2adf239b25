package com.s.identity;

/**
 * A named identity of a machine state or message.
 */
public class Identifier {
    public final String name;

    public Identifier(String name) {
        this.name = name;
    }
}
