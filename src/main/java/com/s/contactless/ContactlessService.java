/*
 * A machine service for the contactless payment provider, identified by a fixed state id in the
 * default scope and built on the broker and execution mode it is given.
 */
package com.s.contactless;

import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Service of the contactless payment provider.
 */
public final class ContactlessService extends com.s.service.MachineService {

    public ContactlessService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final com.s.config.ContactlessPaymentProvider paymentProvider,
            final ExecutionMode messageDispatcher) {
        // Each instance gets the same id, CONTACTLESS_SERVICE, and passes null as its state.
        super(networkBroker, new StateId(StateScope.defaultScope(), "CONTACTLESS_SERVICE"), null, null, messageDispatcher);
    }
}
