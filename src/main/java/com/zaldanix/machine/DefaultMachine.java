package com.zaldanix.machine;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.identity.Identifier;
import com.zaldanix.action.StateAction;
import com.zaldanix.message.Message;

/**
 * A step's machine: each message goes to the action its current state has for the message's event,
 * else to the default handler. The first state added is the current one.
 */
public final class DefaultMachine extends com.s.fsm.DefaultMachine {
    private StateAction defaultHandler;

    public DefaultMachine(TransactionHost host, Identifier id) {
        super(host, id);
    }

    public void handle(Message message) {
        StateAction action = getCurrentState() instanceof StateConfig ? ((StateConfig) getCurrentState()).actions.get(message.getEvent()) : null;
        if (action == null) {
            action = defaultHandler;
        }
        if (action == null) {
            throw new IllegalStateException("No action for this message in this state");
        }
        action.execute(message, host, this);
    }

    public Machine setDefaultHandler(StateAction handler) {
        this.defaultHandler = handler;
        return this;
    }
}
