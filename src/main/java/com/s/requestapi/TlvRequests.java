package com.s.requestapi;

import com.gardatia.tags.TlvSet;
import com.s.request.Request;
import com.s.state.StateId;

/**
 * The requests of a TLV service; each reply goes back to nextState.
 */
public interface TlvRequests {
    Request newDispatchRequest(StateId nextState, TlvSet tlv);

    Request newResponseRequest(StateId nextState, TlvSet tlv);

    Request newErrorRequest(StateId nextState, Exception exception);

    Request newUpdateRequest(StateId nextState, TlvSet tlv);
}
