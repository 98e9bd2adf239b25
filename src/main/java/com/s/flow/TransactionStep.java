package com.s.flow;

import com.s.host.SessionData;
import com.s.machine.TransactionMachine;
import com.s.message.Message;

/**
 * A step of the SDK's transaction machine: handles one message for the session.
 */
public interface TransactionStep {
    void process(Message message, SessionData sessionData, TransactionMachine machine);
}
