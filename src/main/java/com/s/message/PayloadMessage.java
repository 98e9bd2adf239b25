package com.s.message;

import com.s.ident.Identifier;

/**
 * A message between the SDK's parts: what it is (type, id, body, metadata) or where it goes
 * (session, source, destination), and its payload. It is handed on directly, not routed between
 * endpoints, so it names no sender, receiver or callback.
 */
public class PayloadMessage implements Message {
    public Object type;
    public Object id;
    public Object body;
    public MessageMetadata metadata;
    public Object sessionId;
    public Object source;
    public Object destination;
    public Object payload;

    @Override
    public Object getPayload() {
        return payload;
    }

    @Override
    public Identifier sender() {
        return null;
    }

    @Override
    public Identifier receiver() {
        return null;
    }

    @Override
    public Identifier content() {
        return null;
    }

    @Override
    public ConnectionCallback callback() {
        return null;
    }

    @Override
    public Identifier tag() {
        return null;
    }

    @Override
    public void routed() {
    }
}
