package com.lorrerex.chain;

import com.lorrerex.messages.Message;
import com.s.gy.Machine;
import com.s.ha.TransactionHost;

/**
 * One handler of a message chain: handles the message for the transaction and its machine, or
 * hands it to the next handler.
 */
public interface MessageHandler {
    void handle(Message message, TransactionHost transaction, Machine machine);
}
