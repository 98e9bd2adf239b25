package com.s.handler;

import com.s.host.TransactionState;
import com.s.message.Message;
import com.s.state.StateMachine;

/**
 * Handles a reply message for the transaction state.
 */
public interface ResponseHandler {
    void handle(Message message, TransactionState state, StateMachine stateMachine);
}
