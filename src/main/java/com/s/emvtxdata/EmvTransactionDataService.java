/*
 * A MachineService built on the given broker and dispatcher, with the EmvTransactionDataState as
 * its context and that state's own id as its id, so the id is chosen where the state is built.
 */
package com.s.emvtxdata;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;

/**
 * Service of the EmvTransactionData under the id its state holds.
 */
public final class EmvTransactionDataService extends com.s.service.MachineService {

    public EmvTransactionDataService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final com.s.emvtransaction.EmvTransactionData data,
            final com.s.emvtransaction.EmvTransactionDataState state,
            final ExecutionMode messageDispatcher) {
        super(networkBroker, state.id, state, null, messageDispatcher);
    }
}
