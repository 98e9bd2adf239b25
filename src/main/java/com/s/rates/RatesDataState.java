package com.s.rates;

import com.s.core.MachineContext;
import com.s.state.StateId;

/** The state of a RatesData: the data and the id of the service that holds it. */
public final class RatesDataState implements MachineContext {
    public final RatesData data;
    public final StateId id;

    public RatesDataState(final RatesData data, final StateId id) {
        this.data = data;
        this.id = id;
    }
}
