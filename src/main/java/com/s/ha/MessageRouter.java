package com.s.ha;

import com.s.ident.Identifier;
import com.s.message.Message;

/**
 * Routes messages between registered endpoints.
 */
public interface MessageRouter {
    void startAll();

    void register(Endpoint endpoint);

    void post(Message message);

    /** Posts the message and blocks until the receiver posts its reply. */
    Message request(Message message) throws InterruptedException;

    /** Lets sender post to receiver. */
    void allow(Identifier sender, Identifier receiver);

    TransactionHost host();

    /** Messages for alias go to target. */
    void alias(Identifier alias, Identifier target);
}
