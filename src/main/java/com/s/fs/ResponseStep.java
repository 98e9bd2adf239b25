/*
 * The base of card response steps. execute keeps the message, host and machine for the subclass,
 * splits the response and records its data on the transaction, then picks one of three hooks. A
 * hook can call finish, which has the subclass build a message with createMessage and sends it
 * over the reader connection.
 */
package com.s.fs;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.gt.PaymentFlow;
import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.tlv.TlvDatabase;
import com.zalratec.bytes.ByteValue;
import com.zalratec.callback.ResponseCallback;
import com.zalratec.flow.TransactionStep;
import com.zalratec.message.ProcessingMessage;
import com.zalratec.session.ReaderConnection;
import com.zalratec.transaction.ContactlessTransaction;

import java.util.Arrays;
import java.util.List;

/**
 * A step that takes the card's response (its data, then SW1 SW2): a status word other than 9000
 * goes to onStatusWord, data that does not parse to onParseError, and the records to onRecords.
 */
public abstract class ResponseStep implements TransactionStep {
    protected final ReaderConnection connection;
    protected final ContactlessTransaction transaction;
    protected final PaymentFlow paymentFlow;
    /**
     * Set by execute before any hook runs, so the hooks read the current response's message, host
     * and machine; they stay null until the first execute.
     */
    protected ProcessingMessage message;
    protected TransactionHost host;
    protected Machine machine;

    protected ResponseStep(ReaderConnection connection, ResponseCallback callback, ContactlessTransaction transaction) {
        this.connection = connection;
        this.transaction = transaction;
        // Only the payment flow is taken from the callback; the callback itself is not kept.
        this.paymentFlow = callback.paymentFlow();
    }

    @Override
    public void execute(ProcessingMessage message, TransactionHost host, Machine machine) {
        this.message = message;
        this.host = host;
        this.machine = machine;
        byte[] response = (byte[]) message.content();
        // The last two bytes are read unsigned and joined big-endian, so a response ending 90 00
        // gives 0x9000. A response shorter than two bytes throws ArrayIndexOutOfBoundsException.
        short statusWord = (short) ((response[response.length - 2] & 0xFF) << 8 | response[response.length - 1] & 0xFF);
        // Both sides are cast to short, so the sign that 0x9000 takes as a short does not upset
        // the comparison.
        if (statusWord != (short) 0x9000) {
            onStatusWord(statusWord);
            return;
        }
        byte[] data = Arrays.copyOf(response, response.length - 2);
        // rawData is set only once the status is 9000, so a failing status leaves the
        // transaction's earlier raw data in place.
        transaction.rawData = new ByteValue(data);
        List<TlvRecord> records;
        try {
            records = new TlvDatabase().parse(data);
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException from the parser is caught; any other exception leaves
            // execute.
            onParseError();
            return;
        }
        onRecords(records);
    }

    /** Sends the message made from tlvSet to the reader. */
    protected final void finish(TlvSet tlvSet, boolean isFinal) {
        connection.send(createMessage(tlvSet, isFinal));
    }

    public abstract void onRecords(List<TlvRecord> records);

    public abstract void onParseError();

    public abstract void onStatusWord(short statusCode);

    public abstract ProcessingMessage createMessage(TlvSet tlvSet, boolean isFinal);
}
