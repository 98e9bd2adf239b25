/*
 * A machine service for a CVM data state that takes the fixed id CVM_STATE_SERVICE in the default
 * scope rather than the id the state carries.
 */
package com.s.cvmstate;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Service of the CvmData state.
 */
public final class CvmStateService extends com.s.service.MachineService {

    public CvmStateService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final com.s.cvm.CvmData data,
            final com.s.cvm.CvmDataState state,
            final ExecutionMode messageDispatcher) {
        // Every instance gets this same id, unlike CvmDataService, which uses state.id.
        super(networkBroker, new StateId(StateScope.defaultScope(), "CVM_STATE_SERVICE"), state, null, messageDispatcher);
    }
}
