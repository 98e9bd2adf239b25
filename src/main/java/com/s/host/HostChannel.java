package com.s.host;

import com.s.message.Message;

/**
 * Where the reader's steps send their messages.
 */
public interface HostChannel {
    void send(Message message);
}
