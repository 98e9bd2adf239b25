package com.zaldanix.paymentactions;

import com.s.ds.HexKt;
import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.zaldanix.action.StateAction;
import com.zaldanix.host.Connection;
import com.zaldanix.message.Message;
import com.zaldanix.message.MessageBuilder;
import com.zaldanix.paymentdata.PaymentDataSession;
import com.zaldanix.payload.TlvPayload;
import com.zaldanix.util.TlvData;

/**
 * Answers a request message of the payment step, and as ResponseAction and ResultAction a response
 * and a result message: the session's responder gets the TLV content and its reply goes back over
 * the connection with the message's state, source state and event.
 */
public class RequestAction implements StateAction {
    private final Connection connection;

    public RequestAction(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void execute(Message message, TransactionHost host, Machine machine) {
        TlvData tlvData = ((TlvPayload) message.getPayload()).tlvData;
        tlvData.validate();
        byte[] reply = ((PaymentDataSession) host).settings.respond(HexKt.hexToBytes(tlvData.getContent()));
        MessageBuilder builder = new MessageBuilder();
        builder.payload = new TlvPayload(TlvData.parse(reply));
        builder.state = message.getState();
        builder.sourceState = message.getSourceState();
        builder.event = message.getEvent();
        connection.send(builder.build());
    }
}
