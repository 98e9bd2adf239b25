package com.zaldanix.state;

import com.s.identity.Identifier;

/**
 * A state or event of a step's machine: a number and an optional name. Each instance is its own
 * key.
 */
public class State extends Identifier {
    public final int id;

    public State(int id) {
        this(id, null);
    }

    public State(int id, String name) {
        super(name);
        this.id = id;
    }
}
