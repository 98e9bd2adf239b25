package com.s.ha;

import com.s.ident.Identifier;
import com.s.message.Message;

/**
 * A receiver of routed messages, registered on a MessageRouter under its id.
 */
public interface Endpoint {
    void deliver(Message message);

    Identifier id();

    Identifier state();

    ExecutionMode mode();
}
