package com.s.emvtransaction;

import com.s.core.MachineContext;
import com.s.state.StateId;

/** The state of a EmvTransactionData: the data and the id of the service that holds it. */
public final class EmvTransactionDataState implements MachineContext {
    public final EmvTransactionData data;
    public final StateId id;

    public EmvTransactionDataState(final EmvTransactionData data, final StateId id) {
        this.data = data;
        this.id = id;
    }
}
