/*
 * Builds the machine service for SDK startup on MachineService, giving it a broker, an execution
 * mode and a state id of its own.
 */
package com.s.startup;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Service that starts the SDK.
 */
public final class StartupService extends com.s.service.MachineService {

    public StartupService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final ExecutionMode messageDispatcher) {
        // A new StateId is made for each service, in the default scope and named STARTUP_SERVICE.
        super(networkBroker, new StateId(StateScope.defaultScope(), "STARTUP_SERVICE"), null, null, messageDispatcher);
    }
}
