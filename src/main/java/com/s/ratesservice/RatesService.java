/*
 * Registers a machine service whose id and session both come from one RatesDataState.
 */
package com.s.ratesservice;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;

/**
 * Service of the RatesData under the id its state holds.
 */
public final class RatesService extends com.s.service.MachineService {

    public RatesService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final com.s.rates.RatesData data,
            final com.s.rates.RatesDataState state,
            final ExecutionMode messageDispatcher) {
        // The state object itself is the session, so the base constructor builds the machine over
        // it; dependencies stay null.
        super(networkBroker, state.id, state, null, messageDispatcher);
    }
}
