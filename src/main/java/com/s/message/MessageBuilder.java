package com.s.message;

import com.s.identity.Identifier;

public final class MessageBuilder {
    public Identifier sender;
    public Identifier receiver;
    public Object payload;
    public Identifier name;

    public Message build() {
        final Identifier name = this.name, sender = this.sender, receiver = this.receiver;
        final Object payload = this.payload;
        return new Message() {
            @Override
            public Identifier getName() {
                return name;
            }

            @Override
            public Identifier getSender() {
                return sender;
            }

            @Override
            public Identifier getReceiver() {
                return receiver;
            }

            @Override
            public Object getPayload() {
                return payload;
            }
        };
    }
}
