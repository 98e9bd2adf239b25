package com.sdk.handler;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.apdu.ApduCommand;
import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.sdk.card.CardChannel;
import com.sdk.emv.EmvSession;
import com.sdk.host.HostConnection;
import com.sdk.message.Message;

import java.io.ByteArrayOutputStream;

/**
 * One step of a card session. Its responder sends messages to the host connection by default;
 * sendCommand sends a card command and times it.
 */
public abstract class StepHandler {
    protected final HostConnection connection;
    public Responder responder;

    protected StepHandler(HostConnection connection) {
        this.connection = connection;
        this.responder = connection::exchange;
    }

    public abstract void handle(Message message, TransactionHost session, Machine machine);

    /**
     * Sends the command with the values of data as its command data, keeps the time the card took
     * in the session's elapsedTime (ms) and returns the card's response APDU. Only EXCHANGE RELAY
     * RESISTANCE DATA (80 EA 00 00) is built here.
     */
    protected byte[] sendCommand(ApduCommand command, CardChannel channel, EmvSession session,
                                 Object parameters, TlvSet data) {
        if (command != ApduCommand.RELAY_RESISTANCE) {
            throw new IllegalArgumentException("No command header for " + command);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (TlvRecord record : data) {
            body.writeBytes(record.getValue().toByteArray());
        }
        ByteArrayOutputStream apdu = new ByteArrayOutputStream();
        apdu.writeBytes(new byte[]{(byte) 0x80, (byte) 0xEA, 0x00, 0x00, (byte) body.size()});
        apdu.writeBytes(body.toByteArray());
        apdu.write(0x00);
        long start = System.nanoTime();
        byte[] response = channel.transceive(apdu.toByteArray());
        session.elapsedTime = (System.nanoTime() - start) / 1_000_000F;
        return response;
    }
}
