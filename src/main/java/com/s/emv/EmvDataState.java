package com.s.emv;

import com.s.core.MachineContext;
import com.s.state.StateId;

/** The state of a EmvData: the data and the id of the service that holds it. */
public final class EmvDataState implements MachineContext {
    public final EmvData data;
    public final StateId id;

    public EmvDataState(final EmvData data, final StateId id) {
        this.data = data;
        this.id = id;
    }
}
