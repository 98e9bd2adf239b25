package com.s.message;

/**
 * A message between the SDK's parts: what it is (type, id, body, metadata) or where it goes
 * (session, source, destination), and its payload.
 */
public class Message {
    public Object type;
    public Object id;
    public Object body;
    public MessageMetadata metadata;
    public Object sessionId;
    public Object source;
    public Object destination;
    public Object payload;

    public Object getPayload() {
        return payload;
    }
}
