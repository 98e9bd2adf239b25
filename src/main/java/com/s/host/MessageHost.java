package com.s.host;

import com.s.message.Message;

/**
 * Where the SDK's transaction steps send their messages.
 */
public interface MessageHost {
    void send(Message message);

    Object getSession();
}
