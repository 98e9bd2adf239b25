/*
 * Handles a message in the DOL data step's state machine: it hex-decodes the content of the
 * incoming TLV payload, asks the session's provider for the matching bytes, and sends them back
 * over the connection as a new TLV message. The reply copies the incoming state, source state and
 * event.
 */
package com.zaldanix.doldata;

import com.zaldanix.action.StateAction;
import com.zaldanix.host.Connection;
import com.s.ha.TransactionHost;
import com.s.logging.Logger;
import com.s.gy.Machine;
import com.zaldanix.message.Message;
import com.zaldanix.message.MessageBuilder;
import com.zaldanix.payload.TlvPayload;
import com.s.ds.HexKt;
import com.zaldanix.util.TlvData;

public final class DolDataAction implements StateAction {
    private Logger buildInfo = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private Connection connection;

    public DolDataAction(Connection connections) {
        connection = connections;
    }

    @Override
    public final void execute(Message callBackData, TransactionHost transHost, Machine machine) {
        // Assumes the host is a DolDataSession and the payload a TlvPayload; anything else throws
        // ClassCastException.
        DolDataSession us = (DolDataSession) transHost;
        TlvData tlvData = ((TlvPayload) callBackData.getPayload()).tlvData;
        byte[] dolData = us.settings.provide(HexKt.hexToBytes(tlvData.getContent()));
        // provide runs before either TLV is validated, so the provider is called even when
        // validation then throws and nothing is sent.
        tlvData.validate();
        TlvData.parse(dolData).validate();
        MessageBuilder cosMessageBuilder = new MessageBuilder();
        cosMessageBuilder.payload = new TlvPayload(TlvData.parse(dolData));
        cosMessageBuilder.state = callBackData.getState();
        cosMessageBuilder.sourceState = callBackData.getSourceState();
        cosMessageBuilder.event = callBackData.getEvent();
        Message cosClientInitData = cosMessageBuilder.build();
        connection.send(cosClientInitData);
    }
}
