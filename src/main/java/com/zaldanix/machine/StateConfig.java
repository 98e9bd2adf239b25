package com.zaldanix.machine;

import com.s.identity.Identifier;
import com.zaldanix.action.StateAction;
import com.zaldanix.state.State;

import java.util.HashMap;
import java.util.Map;

/**
 * A machine state whose actions are keyed by the event of the message.
 */
public final class StateConfig extends com.s.gy.State {
    final Map<State, StateAction> actions = new HashMap<>();

    public StateConfig(Identifier state) {
        super(state);
    }

    public StateConfig addAction(State event, StateAction action) {
        actions.put(event, action);
        return this;
    }
}
