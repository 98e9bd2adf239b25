package com.s.message;

import com.s.ident.Identifier;

/**
 * A message routed between endpoints: who sends it, who receives it, what it carries, an optional
 * tag and the callback told once it has been routed.
 */
public interface Message {
    Identifier sender();

    Identifier receiver();

    Identifier content();

    ConnectionCallback callback();

    Identifier tag();

    void routed();

    /** The name a state machine handles the message by; null when it has none. */
    default com.s.identity.Identifier getName() {
        return null;
    }

    /** What the message carries for its handler; null when nothing. */
    default Object getPayload() {
        return null;
    }

    /** Same as sender. */
    default Identifier getSender() {
        return sender();
    }

    /** Same as receiver. */
    default Identifier getReceiver() {
        return receiver();
    }
}
