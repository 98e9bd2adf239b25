package com.s.handler;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.message.Message;

/**
 * A step of the kernel's transaction: handles one message for the transaction.
 */
public interface TransactionListener {
    void process(Message message, TransactionHost host, Machine machine);
}
