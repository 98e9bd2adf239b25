package com.zalratec.flow;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.zalratec.message.ProcessingMessage;

/**
 * A step of the contactless entry point: handles one message for the transaction.
 */
public interface TransactionStep {
    void execute(ProcessingMessage message, TransactionHost host, Machine machine);
}
