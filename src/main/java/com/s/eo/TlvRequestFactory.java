package com.s.eo;

import com.s.factory.RequestFactory;
import com.s.request.ErrorPayload;
import com.s.state.StateId;
import com.s.state.StateIdSet;
import com.gardatia.tags.TlvSet;

/**
 * Factory that creates TLV requests for the configured states.
 */

public final class TlvRequestFactory extends RequestFactory implements com.s.requestapi.TlvRequests {
    /**
     * Each method takes its command from a different field of this set; payload, machine and
     * nextState are filled the same way.
     */
    private StateIdSet stateIds;

    public TlvRequestFactory(
            final StateIdSet stateIds,
            final StateId machine) {
        super(machine);
        this.stateIds = stateIds;
    }

    /**
     * A dispatch request carries the TLV set under the dispatchState command.
     */
    @Override
    public final com.s.request.Request newDispatchRequest(
            final StateId nextState,
            final TlvSet TLV) {
        final com.s.request.RequestBuilder dispatchRequest = new com.s.request.RequestBuilder();

        dispatchRequest.command = stateIds.dispatchState;
        dispatchRequest.payload = new com.s.payload.TlvPayload(TLV);
        dispatchRequest.machine = machineId;
        dispatchRequest.nextState = nextState;

        return dispatchRequest.build();
    }

    @Override
    public final com.s.request.Request newResponseRequest(final StateId nextState, final TlvSet TLV) {
        final com.s.request.RequestBuilder dispatchRequest = new com.s.request.RequestBuilder();

        dispatchRequest.command = stateIds.responseState;
        dispatchRequest.payload = new com.s.payload.TlvPayload(TLV);
        dispatchRequest.machine = machineId;
        dispatchRequest.nextState = nextState;

        return dispatchRequest.build();
    }

    /**
     * Unlike the other requests, the payload here is the exception wrapped in ErrorPayload, not a
     * TLV set.
     */
    @Override
    public final com.s.request.Request newErrorRequest(
            final StateId nextState,
            final Exception paymentException) {
        final com.s.request.RequestBuilder dispatchRequest = new com.s.request.RequestBuilder();

        dispatchRequest.command = stateIds.errorState;
        dispatchRequest.payload = new ErrorPayload(paymentException);
        dispatchRequest.machine = machineId;
        dispatchRequest.nextState = nextState;

        return dispatchRequest.build();
    }

    /**
     * Update requests differ from dispatch and response requests only by using updateState as the
     * command.
     */
    @Override
    public final com.s.request.Request newUpdateRequest(final StateId nextState, final TlvSet TLV) {

        final com.s.request.RequestBuilder dispatchRequest = new com.s.request.RequestBuilder();

        dispatchRequest.command = stateIds.updateState;
        dispatchRequest.payload = new com.s.payload.TlvPayload(TLV);
        dispatchRequest.machine = machineId;
        dispatchRequest.nextState = nextState;

        return dispatchRequest.build();
    }
}
