/*
 * Holds IDLE_STATE, whose id comes from StateIds.newId() when each instance is created.
 */
package com.zaldanix.doldata;

import com.zaldanix.state.State;
import com.zaldanix.state.StateIds;

public final class IdleStates {
    private final String idleStateName = "IDLE_STATE";
    State idleState = new State(StateIds.newId(), idleStateName);
}
