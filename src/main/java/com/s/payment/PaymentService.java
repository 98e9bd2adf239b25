/*
 * Records what payment requests report. createMachine builds one state whose two handlers write
 * into the Payment host, and createRequestFactory returns PaymentRequests aimed at the same state
 * id, so its command ids match those handlers. A response overwrites the stored one, while
 * ministatements accumulate across requests.
 */
package com.s.payment;

import com.gardatia.tags.TlvSet;
import com.s.core.MachineContext;
import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Service of the payment: it keeps the payment response and the ministatements reported to it.
 */
public final class PaymentService extends com.s.service.MachineService {

    public PaymentService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final ExecutionMode messageDispatcher) {
        // Each service instance gets its own fresh Payment context.
        super(networkBroker, serviceSource.paymentId(), new Payment(), null, messageDispatcher);
    }

    @Override
    public final com.s.gy.Machine createMachine() {
        final com.s.gy.Machine machine = new com.s.fsm.DefaultMachine(session, stateId());
        final com.s.fsm.State state = new com.s.fsm.State(new StateId(StateScope.defaultScope()));
        // The handlers cast the host to Payment and the payload to the expected type, so a payload
        // of another type fails with ClassCastException.
        state.on(PaymentRequests.PAYMENT_RESPONSE, (request, host, owner) -> ((Payment) host).response = (TlvSet) request.payload());
        state.on(PaymentRequests.MINISTATEMENT, (request, host, owner) -> ((Payment) host).ministatements.addAll((List<TlvSet>) request.payload()));
        machine.addState(state);
        return machine;
    }

    @Override
    public final com.s.factory.RequestFactory createRequestFactory() {
        return new PaymentRequests(stateId());
    }

    /** What was reported of the payment. */
    public static final class Payment implements MachineContext {
        public TlvSet response;
        public final List<TlvSet> ministatements = new ArrayList<>();
    }
}
