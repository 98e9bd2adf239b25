package com.s.command;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.apdu.ApduCommand;
import com.s.context.TransactionContext;
import com.s.gz.ApduRequest;
import com.s.handler.TransactionListener;
import com.s.host.HostConnection;
import com.s.message.PayloadMessage;

/**
 * A kernel step that sends a command to the card through the host.
 */
public abstract class CommandHandler implements TransactionListener {
    protected final HostConnection connection;

    public CommandHandler(HostConnection connection) {
        this.connection = connection;
    }

    /**
     * Sends the command's APDU, built from the records in tlv, as a message under the given id
     * and session.
     */
    protected final void sendCommand(ApduCommand command, Object id, TransactionContext context, Object session,
                                     TlvSet tlv) {
        PayloadMessage message = new PayloadMessage();
        message.type = command;
        message.id = id;
        message.sessionId = session;
        message.payload = toApdu(command, tlv);
        connection.send(message);
    }

    /**
     * The APDU of a command: SELECT carries the name (internal -16777208) or the AID (internal
     * -16777209); GENERATE AC takes P1 from the Reference Control Parameter (DF8114) and carries
     * the CDOL1 related data (DF8107).
     */
    public static byte[] toApdu(ApduCommand command, TlvSet tlv) {
        switch (command) {
            case SELECT_PPSE:
                return new ApduRequest((byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00, value(tlv, -16777208),
                        (byte) 0x00).toBytes();
            case SELECT_AID:
                return new ApduRequest((byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00, value(tlv, -16777209),
                        (byte) 0x00).toBytes();
            case GENERATE_AC:
                return new ApduRequest((byte) 0x80, (byte) 0xAE, value(tlv, 14647572)[0], (byte) 0x00,
                        value(tlv, 14647559), (byte) 0x00).toBytes();
            default:
                throw new IllegalArgumentException("No APDU for " + command);
        }
    }

    private static byte[] value(TlvSet tlv, int tag) {
        TlvRecord record = tlv.get(tag);
        if (record == null) {
            throw new IllegalArgumentException("Command data lacks tag " + Integer.toHexString(tag));
        }
        return record.getValue().toByteArray();
    }
}
