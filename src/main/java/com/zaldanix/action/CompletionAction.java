package com.zaldanix.action;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.zaldanix.message.Message;
import com.zaldanix.paymentdata.PaymentDataSession;

/**
 * Ends the payment step: its listener is told the step has stopped.
 */
public final class CompletionAction implements StateAction {
    @Override
    public void execute(Message message, TransactionHost host, Machine machine) {
        ((PaymentDataSession) host).configListener.onStop();
    }
}
