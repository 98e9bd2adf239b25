/*
 * Registers a machine service in the default scope under the fixed name PROVIDER_CONFIG_SERVICE.
 */
package com.s.providerconfig;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Service of the payment provider configuration.
 */
public final class ProviderConfigService extends com.s.service.MachineService {

    public ProviderConfigService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final com.s.config.ProviderConfig providerConfig,
            final ExecutionMode messageDispatcher) {
        // The session and the dependency list go in as null, so the machine that the base
        // constructor builds has no session.
        super(networkBroker, new StateId(StateScope.defaultScope(), "PROVIDER_CONFIG_SERVICE"), null, null, messageDispatcher);
    }
}
