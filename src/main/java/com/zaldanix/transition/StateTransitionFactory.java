package com.zaldanix.transition;

import com.zaldanix.state.State;

/**
 * Base of a step's message factories: the messages it builds come from the step's current state.
 */
public abstract class StateTransitionFactory {
    protected final State currentState;

    protected StateTransitionFactory(State currentState) {
        this.currentState = currentState;
    }
}
