/*
 * Registers the transaction's auxiliary service with the service broker as a MachineService under
 * a fixed state id.
 */
package com.s.auxiliary;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Auxiliary service of the transaction.
 */
public final class AuxiliaryService extends com.s.service.MachineService {

    public AuxiliaryService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final ExecutionMode messageDispatcher) {
        // The state id pairs the default scope with the name AUXILIARY_SERVICE, and
        // messageDispatcher is handed on as the execution mode.
        super(networkBroker, new StateId(StateScope.defaultScope(), "AUXILIARY_SERVICE"), null, null, messageDispatcher);
    }
}
