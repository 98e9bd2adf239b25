package com.sdk.host;

import com.sdk.message.Message;

/**
 * Connection to the host service.
 */
public interface HostConnection {

    Message exchange(Message request);

    /** The tag stores of this connection (a com.sdk.store.DataStores); a connection without them refuses. */
    default Object dataStores() {
        throw new UnsupportedOperationException("no data stores");
    }
}
