package com.zaldanix.messaging;

import com.zaldanix.message.Message;
import com.zaldanix.state.State;
import com.zaldanix.util.TlvData;

/**
 * Builds the message that carries a TLV to a state.
 */
public interface TransitionMessageFactory {
    Message createMessage(State state, TlvData input);
}
