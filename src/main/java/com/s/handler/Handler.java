package com.s.handler;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.message.Message;

public interface Handler {
    void handle(Message message, TransactionHost host, Machine machine);
}
