/*
 * Sets up the service that answers card data requests as a MachineService registered with the
 * service broker under a fixed state id.
 */
package com.s.cardresponse;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Service that answers card data requests through the card responder.
 */
public final class CardResponseService extends com.s.service.MachineService {

    public CardResponseService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final com.s.ez.CardResponder cardResponder,
            final ExecutionMode messageDispatcher) {
        // The broker and messageDispatcher reach MachineService together with the state id
        // CARD_RESPONSE_SERVICE in the default scope.
        super(networkBroker, new StateId(StateScope.defaultScope(), "CARD_RESPONSE_SERVICE"), null, null, messageDispatcher);
    }
}
