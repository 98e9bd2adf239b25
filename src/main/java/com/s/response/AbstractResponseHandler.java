package com.s.response;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.gt.PaymentFlow;
import com.s.gt.TagStore;
import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.handler.TransactionListener;
import com.s.host.HostConnection;
import com.s.message.Message;
import com.s.status.TransactionResultHolder;
import com.s.tlv.TlvDatabase;

import java.util.List;

/**
 * A kernel step that takes the card's reply to a command: the reply message carries the response
 * APDU (data, then SW1 SW2) as its payload.
 */
public abstract class AbstractResponseHandler implements TransactionListener {
    protected final HostConnection hostConnection;
    protected final PaymentFlow paymentFlow;
    protected final TagStore configStore;
    protected final TagStore cardStore;
    protected final TagStore kernelStore;
    protected TransactionHost context;
    protected Message request;
    protected Machine machine;
    private final TlvDatabase database;

    public AbstractResponseHandler(HostConnection connection, TlvDatabase database) {
        this.hostConnection = connection;
        this.database = database;
        this.paymentFlow = connection.getStores().paymentFlow;
        this.kernelStore = connection.getStores().readerStore();
        this.cardStore = connection.getStores().emvStore();
        this.configStore = connection.getStores().primaryStore();
    }

    /**
     * A status word other than 9000 goes to sendStatus, data that is not TLV to onParsingError,
     * and the records of good data to handleRecords.
     */
    @Override
    public final void process(Message message, TransactionHost host, Machine machine) {
        this.request = message;
        this.context = host;
        this.machine = machine;
        byte[] response = (byte[]) message.getPayload();
        int length = response.length - 2;
        short statusWord = (short) ((response[length] & 0xFF) << 8 | response[length + 1] & 0xFF);
        if (statusWord != (short) 0x9000) {
            sendStatus(statusWord);
            return;
        }
        byte[] data = new byte[length];
        System.arraycopy(response, 0, data, 0, length);
        List<TlvRecord> records;
        try {
            records = database.parse(data);
        } catch (IllegalArgumentException e) {
            onParsingError();
            return;
        }
        handleRecords(records);
    }

    /** Sends the outcome to the SDK and ends the machine's transaction. */
    protected final void respond(TlvSet outcome, boolean last) {
        hostConnection.send(buildMessage(outcome, last));
        machine.done();
    }

    public abstract void sendStatus(short status);

    public abstract void onParsingError();

    public abstract void sendResult(TransactionResultHolder result);

    public abstract void handleRecords(List<TlvRecord> records);

    public abstract Message buildMessage(TlvSet tlvSet, boolean last);
}
