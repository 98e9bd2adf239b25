/*
 * Builds payment-service requests: each public method pairs the caller's source state with one of
 * two fixed command ids and a payload, through one private builder helper.
 */
package com.s.payment;

import com.gardatia.tags.TlvSet;
import com.s.factory.RequestFactory;
import com.s.request.Request;
import com.s.request.RequestBuilder;
import com.s.state.StateId;
import com.s.state.StateScope;

import java.util.List;

/** Creates the requests of the payment service. */
public final class PaymentRequests extends RequestFactory {
    /**
     * Package-private command ids; the state in PaymentService registers a handler for each.
     */
    static final StateId PAYMENT_RESPONSE = new StateId(StateScope.defaultScope(), "PAYMENT_RESPONSE");
    static final StateId MINISTATEMENT = new StateId(StateScope.defaultScope(), "MINISTATEMENT");

    public PaymentRequests(final StateId machine) {
        super(machine);
    }

    /**
     * Once handled, this set overwrites any stored response.
     */
    public final Request newPaymentResponseRequest(final StateId source, final TlvSet response) {
        return request(source, PAYMENT_RESPONSE, response);
    }

    /**
     * The list goes unwrapped as the payload; PaymentService adds all its elements to the stored
     * ministatements.
     */
    public final Request newMinistatementRequest(final StateId source, final List<TlvSet> ministatements) {
        return request(source, MINISTATEMENT, ministatements);
    }

    private Request request(final StateId source, final StateId command, final Object payload) {
        final RequestBuilder builder = new RequestBuilder();
        builder.source = source;
        builder.machine = machineId;
        builder.command = command;
        builder.payload = payload;
        return builder.build();
    }
}
