package com.s.factory;

import com.s.state.StateId;

/**
 * Base of the request factories of a machine service; holds the id of the machine the requests go
 * to.
 */
public class RequestFactory {
    public StateId machineId;

    public RequestFactory(StateId machineId) {
        this.machineId = machineId;
    }

    public StateId getMachineId() {
        return machineId;
    }
}
