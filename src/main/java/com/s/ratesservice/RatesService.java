package com.s.ratesservice;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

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
        super(networkBroker, state.id, state, null, messageDispatcher);
    }

    @Override
    public final com.s.gy.Machine createMachine() {
        final com.s.gy.Machine machine = new com.s.fsm.DefaultMachine(session, stateId());
        machine.addState(new com.s.fsm.State(new StateId(StateScope.defaultScope())));
        return machine;
    }

    @Override
    public final com.s.factory.RequestFactory createRequestFactory() {
        return new com.s.factory.RequestFactory(stateId());
    }
}
