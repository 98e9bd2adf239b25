package com.lorrerex.host;

import com.lorrerex.messages.Message;

/**
 * The card reader's link to its host: the context it runs in, and the messages it sends.
 */
public interface CardReaderConnector {
    Object getContext();

    void send(Message message);
}
