package com.zaldanix.handler;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.zaldanix.action.StateAction;
import com.zaldanix.host.Connection;
import com.zaldanix.message.Message;

/**
 * Takes the messages the current state has no action for; they need no action.
 */
public final class DefaultStateHandler implements StateAction {
    private final Connection connection;

    public DefaultStateHandler(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void execute(Message message, TransactionHost host, Machine machine) {
    }
}
