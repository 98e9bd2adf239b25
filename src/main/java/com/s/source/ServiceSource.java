package com.s.source;

import com.s.state.StateId;

/**
 * Source of the ids of the transaction services.
 */
public interface ServiceSource extends com.sdk.service.ServiceSource {
    StateId cryptoId();

    StateId cryptoDependencyId();

    StateId mediatorId();

    StateId cvmDataId();

    StateId emvDataId();

    StateId emvTransactionDataId();

    StateId ratesDataId();

    StateId paymentId();

    StateId terminalId();
}
