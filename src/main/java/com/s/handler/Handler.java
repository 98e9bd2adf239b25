package com.s.handler;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.message.Message;

/**
 * Handles a message (null for a state's enter or exit action) for a machine.
 */
public interface Handler {
    void handle(Message message, TransactionHost host, Machine machine);
}
