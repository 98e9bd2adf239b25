package com.s.state;

import com.s.identity.Identifier;

/**
 * The id of a machine, state or command within a scope; the name may be absent. Each instance is
 * its own id.
 */
public final class StateId extends Identifier {
    public final StateScope scope;

    public StateId(StateScope scope) {
        this(scope, null);
    }

    public StateId(StateScope scope, String name) {
        super(name);
        this.scope = scope;
    }
}
