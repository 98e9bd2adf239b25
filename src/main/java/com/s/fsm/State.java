package com.s.fsm;

import com.s.identity.Identifier;
import com.s.step.StepHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * A machine state whose request handlers are keyed by the request's command or target.
 */
public final class State extends com.s.gy.State {
    final Map<Identifier, StepHandler> stepHandlers = new HashMap<>();

    public State(Identifier state) {
        super(state);
    }

    public State on(Identifier target, StepHandler handler) {
        stepHandlers.put(target, handler);
        return this;
    }
}
