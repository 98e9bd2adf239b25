package com.zaldanix.action;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.zaldanix.message.Message;

/**
 * What a step's machine runs for a message whose event it has an action for.
 */
public interface StateAction {
    void execute(Message message, TransactionHost host, Machine machine);
}
