/*
 * Builds the four TLV-carrying requests for one machine. The methods differ only in which state
 * from the StateIdSet becomes the command and in the payload type. Each request also carries the
 * factory's machine id and the caller's next state.
 */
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
     * Supplies the dispatch, response, error and update command ids. These are read each time a
     * request is built, not copied at construction.
     */
    private StateIdSet stateIds;

    public TlvRequestFactory(
            final StateIdSet stateIds,
            final StateId machine) {
        super(machine);
        this.stateIds = stateIds;
    }

    /**
     * The TLV set is wrapped in a TlvPayload and sent to the dispatch state.
     */
    @Override
    public final com.s.request.Request newDispatchRequest(
            final StateId nextState,
            final TlvSet tlvSet) {
        final com.s.request.RequestBuilder requestBuilder = new com.s.request.RequestBuilder();

        requestBuilder.command = stateIds.dispatchState;
        requestBuilder.payload = new com.s.payload.TlvPayload(tlvSet);
        requestBuilder.machine = machineId;
        requestBuilder.nextState = nextState;

        return requestBuilder.build();
    }

    /**
     * Same shape as the dispatch request, but the command is the response state.
     */
    @Override
    public final com.s.request.Request newResponseRequest(final StateId nextState, final TlvSet tlvSet) {
        final com.s.request.RequestBuilder requestBuilder = new com.s.request.RequestBuilder();

        requestBuilder.command = stateIds.responseState;
        requestBuilder.payload = new com.s.payload.TlvPayload(tlvSet);
        requestBuilder.machine = machineId;
        requestBuilder.nextState = nextState;

        return requestBuilder.build();
    }

    /**
     * The only request here without a TLV payload: the exception itself travels in an ErrorPayload
     * to the error state.
     */
    @Override
    public final com.s.request.Request newErrorRequest(
            final StateId nextState,
            final Exception paymentException) {
        final com.s.request.RequestBuilder requestBuilder = new com.s.request.RequestBuilder();

        requestBuilder.command = stateIds.errorState;
        requestBuilder.payload = new ErrorPayload(paymentException);
        requestBuilder.machine = machineId;
        requestBuilder.nextState = nextState;

        return requestBuilder.build();
    }

    /**
     * The TLV payload goes to the update state.
     */
    @Override
    public final com.s.request.Request newUpdateRequest(final StateId nextState, final TlvSet tlvSet) {

        final com.s.request.RequestBuilder requestBuilder = new com.s.request.RequestBuilder();

        requestBuilder.command = stateIds.updateState;
        requestBuilder.payload = new com.s.payload.TlvPayload(tlvSet);
        requestBuilder.machine = machineId;
        requestBuilder.nextState = nextState;

        return requestBuilder.build();
    }
}
