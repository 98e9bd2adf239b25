/*
 * A MachineService built on the given broker and dispatcher, with the EmvDataState as its context
 * and that state's own id as its id.
 */
package com.s.emvdata;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;

/**
 * Service of the EmvData under the id its state holds.
 */
public final class EmvDataService extends com.s.service.MachineService {

    public EmvDataService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final com.s.emv.EmvData data,
            final com.s.emv.EmvDataState state,
            final ExecutionMode messageDispatcher) {
        super(networkBroker, state.id, state, null, messageDispatcher);
    }
}
