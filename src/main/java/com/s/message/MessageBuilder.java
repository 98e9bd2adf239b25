package com.s.message;

public final class MessageBuilder {
    public Object type;
    public Object id;
    public Object body;
    public MessageMetadata metadata;
    public Object sessionId;
    public Object source;
    public Object destination;
    public Object payload;

    public Message build() {
        Message message = new Message();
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
}
