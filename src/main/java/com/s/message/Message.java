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

    /** What the message carries to an SDK part; a routed message carries nothing. */
    default Object getPayload() {
        return null;
    }
}
