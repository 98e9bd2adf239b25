package com.s.state;

/**
 * The command ids of a TLV service: dispatch, response, error and update.
 */
public final class StateIdSet {
    public final StateId dispatchState;
    public final StateId responseState;
    public final StateId errorState;
    public final StateId updateState;

    public StateIdSet(StateId dispatchState, StateId responseState, StateId errorState, StateId updateState) {
        this.dispatchState = dispatchState;
        this.responseState = responseState;
        this.errorState = errorState;
        this.updateState = updateState;
    }
}
