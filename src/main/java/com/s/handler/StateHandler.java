package com.s.handler;

import com.gardatia.tags.TlvSet;
import com.s.apdu.ApduCommand;
import com.s.command.CommandHandler;
import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.host.HostContext;
import com.s.message.Message;
import com.s.message.PayloadMessage;
import com.s.transaction.Transaction;
import com.zalratec.message.ProcessingMessage;

/**
 * A handler of one state of the entry point: it works on the host and machine it is given and
 * sends through its context.
 */
public abstract class StateHandler {
    protected final HostContext context;

    protected StateHandler(HostContext context) {
        this.context = context;
    }

    public abstract void process(Message message, TransactionHost host, Machine machine);

    /** A step's message is no routed message: the handler runs on the host and machine alone. */
    public final void process(ProcessingMessage message, TransactionHost host, Machine machine) {
        process((Message) null, host, machine);
    }

    /** Sends the command's APDU, built from the records in tlv, through the context. */
    protected final void sendCommand(ApduCommand command, Object payload, Transaction transaction, Object config, TlvSet tlv) {
        PayloadMessage message = new PayloadMessage();
        message.type = command;
        message.payload = CommandHandler.toApdu(command, tlv);
        context.dispatch(message);
    }
}
