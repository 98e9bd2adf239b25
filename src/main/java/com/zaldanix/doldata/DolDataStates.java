/*
 * Holds the GetDolData state, whose id comes from StateIds.newId() when each instance is created.
 */
package com.zaldanix.doldata;

import com.zaldanix.state.State;
import com.zaldanix.state.StateIds;

public final class DolDataStates {
    private final String getDolDataName = "GetDolData";
    State getDolData = new State(StateIds.newId(), getDolDataName);
}
