package com.s.handler;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.message.Message;

/**
 * Handles one message of a state machine.
 */
public interface Handler {
    void handle(Message message, TransactionHost host, Machine machine);
}
