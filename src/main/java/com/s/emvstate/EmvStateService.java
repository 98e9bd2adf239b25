/*
 * A MachineService for an EmvDataState, always under the fixed id EMV_STATE_SERVICE in the default
 * state scope, so unlike EmvDataService its id does not come from the state.
 */
package com.s.emvstate;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Service of the EmvData state.
 */
public final class EmvStateService extends com.s.service.MachineService {

    public EmvStateService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final com.s.emv.EmvData data,
            final com.s.emv.EmvDataState state,
            final ExecutionMode messageDispatcher) {
        super(networkBroker, new StateId(StateScope.defaultScope(), "EMV_STATE_SERVICE"), state, null, messageDispatcher);
    }
}
