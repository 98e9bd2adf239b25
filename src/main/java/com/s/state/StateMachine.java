package com.s.state;

/**
 * The reader's state machine: advance moves it on with the transaction's state.
 */
public interface StateMachine {
    void advance(Object state);
}
