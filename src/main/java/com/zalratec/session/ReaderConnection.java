package com.zalratec.session;

import com.zalratec.message.ProcessingMessage;

/**
 * The entry point's link to the reader: its listener, and where messages go.
 */
public interface ReaderConnection {
    Object listener();

    void send(ProcessingMessage message);
}
