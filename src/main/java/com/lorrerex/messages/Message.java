package com.lorrerex.messages;

import com.lorrerex.types.MessageType;

/**
 * A message between the reader and its host: its type and its payload.
 */
public interface Message {
    MessageType getType();

    Object getPayload();
}
