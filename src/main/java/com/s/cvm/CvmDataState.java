package com.s.cvm;

import com.s.core.MachineContext;
import com.s.state.StateId;

/** The state of a CvmData: the data and the id of the service that holds it. */
public final class CvmDataState implements MachineContext {
    public final CvmData data;
    public final StateId id;

    public CvmDataState(final CvmData data, final StateId id) {
        this.data = data;
        this.id = id;
    }
}
