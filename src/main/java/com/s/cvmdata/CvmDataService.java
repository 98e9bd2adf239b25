/*
 * A machine service for a CVM data state, registered under the id that the state itself carries.
 */
package com.s.cvmdata;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;

/**
 * Service of the CvmData under the id its state holds.
 */
public final class CvmDataService extends com.s.service.MachineService {

    public CvmDataService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final com.s.cvm.CvmData data,
            final com.s.cvm.CvmDataState state,
            final ExecutionMode messageDispatcher) {
        // A null state throws NullPointerException here because its id is read. The same object is
        // also passed on as the service's state.
        super(networkBroker, state.id, state, null, messageDispatcher);
    }
}
