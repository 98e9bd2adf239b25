package com.sdk.host;

import com.sdk.message.Message;

/**
 * Connection to the host service.
 */
public interface HostConnection {

    Message exchange(Message request);
}
