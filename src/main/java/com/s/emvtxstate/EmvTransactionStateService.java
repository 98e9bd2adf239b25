/*
 * A MachineService for an EmvTransactionDataState, always under the fixed id
 * EMV_TRANSACTION_STATE_SERVICE in the default state scope, so unlike EmvTransactionDataService
 * its id does not come from the state.
 */
package com.s.emvtxstate;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Service of the EmvTransactionData state.
 */
public final class EmvTransactionStateService extends com.s.service.MachineService {

    public EmvTransactionStateService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final com.s.emvtransaction.EmvTransactionData data,
            final com.s.emvtransaction.EmvTransactionDataState state,
            final ExecutionMode messageDispatcher) {
        super(networkBroker, new StateId(StateScope.defaultScope(), "EMV_TRANSACTION_STATE_SERVICE"), state, null, messageDispatcher);
    }
}
