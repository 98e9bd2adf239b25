package com.zaldanix.host;

import com.zaldanix.message.Message;

/**
 * The link to the host a step talks to: messages go out through send, and the host's tag data is
 * read through getTagData.
 */
public interface Connection {
    void send(Message message);

    Object getTagData();
}
