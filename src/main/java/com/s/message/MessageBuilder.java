package com.s.message;

import com.s.ident.Identifier;

/**
 * Collects the parts of a message; build() makes the DefaultMessage, whose constructor only this
 * package sees, for a message with a sender, else a PayloadMessage of the SDK parts' fields, which
 * the builder holds as a PayloadMessage of its own.
 */
public final class MessageBuilder extends PayloadMessage {
    public Identifier sender;
    public Identifier receiver;
    public Identifier content;
    public ConnectionCallback callback;
    public Identifier tag;
    public com.s.identity.Identifier name;

    public final Message build() {
        if (sender == null) {
            PayloadMessage message = new PayloadMessage();
            message.type = type;
            message.id = id;
            message.body = body;
            message.metadata = metadata;
            message.sessionId = sessionId;
            message.source = source;
            message.destination = destination;
            message.payload = payload;
            return message;
        }
        DefaultMessage message = new DefaultMessage(sender, receiver, content, callback, tag);
        message.name = name;
        message.payload = payload;
        return message;
    }
}
