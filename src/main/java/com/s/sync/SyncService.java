/*
 * Builds the machine service for backend sync on MachineService, giving it a broker, an execution
 * mode and a state id of its own.
 */
package com.s.sync;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Service that synchronises the SDK with its backend.
 */
public final class SyncService extends com.s.service.MachineService {

    public SyncService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final ExecutionMode messageDispatcher) {
        // A new StateId is made for each service, in the default scope and named SYNC_SERVICE.
        super(networkBroker, new StateId(StateScope.defaultScope(), "SYNC_SERVICE"), null, null, messageDispatcher);
    }
}
