/*
 * A message type whose two constructors delegate to BaseMessage.
 */
package com.s.messages;

public final class Message extends com.s.base.BaseMessage {
    public Message() {}

    public Message(String str) {
        super(str);
    }
}
