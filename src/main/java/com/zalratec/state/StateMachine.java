package com.zalratec.state;

import com.zalratec.listener.KernelListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** States by id, the first state, the allowed transitions and the listener told of changes. */
public class StateMachine {
    final Map<String, State> states = new HashMap<>();
    final Set<String> transitions = new HashSet<>();
    State initial;
    KernelListener listener;

    public StateMachine addInitialState(State state) {
        initial = state;
        return addState(state);
    }

    public StateMachine addState(State state) {
        states.put(state.id, state);
        return this;
    }

    /** Allows moving from a to b and back. */
    public StateMachine link(String a, String b) {
        addTransition(a, b);
        return addTransition(b, a);
    }

    public StateMachine addTransition(String from, String to) {
        transitions.add(from + "->" + to);
        return this;
    }

    public StateMachine setListener(KernelListener listener) {
        this.listener = listener;
        return this;
    }
}
