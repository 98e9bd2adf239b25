package com.s.host;

import com.s.message.Message;

/**
 * What a state handler works in: the provider of its flow, and where its messages go.
 */
public interface HostContext {
    Object getProvider();

    void dispatch(Message message);
}
