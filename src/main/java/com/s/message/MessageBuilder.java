package com.s.message;

import com.s.ident.Identifier;

/**
 * Collects the parts of a message; build() makes the DefaultMessage, whose constructor only this
 * package sees.
 */
public final class MessageBuilder {
    public Identifier sender;
    public Identifier receiver;
    public Identifier content;
    public ConnectionCallback callback;
    public Identifier tag;

    public final Message build() {
        return new DefaultMessage(sender, receiver, content, callback, tag);
    }
}
