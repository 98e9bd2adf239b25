package com.s.message;

import com.s.identity.Identifier;

public interface Message {
    Identifier getName();

    Identifier getSender();

    Identifier getReceiver();

    Object getPayload();
}
