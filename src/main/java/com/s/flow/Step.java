package com.s.flow;

import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.data.OutcomeBuilder;
import com.s.gy.Machine;
import com.s.host.HostChannel;
import com.s.listener.ReaderListener;
import com.s.message.Message;
import com.s.model.OutcomeData;
import com.s.tlv.TlvDatabase;

import java.util.Arrays;
import java.util.List;

/**
 * A reader step that takes the card's reply its context carries (the data, then SW1 SW2): a status
 * word other than 9000 goes to onStatus, data that does not parse to onParsingError, and the
 * records to onCardData. complete sends the outcome message to the host.
 */
public abstract class Step {
    protected final HostChannel channel;
    protected final ReaderListener listener;
    protected final OutcomeBuilder outcomeBuilder = new OutcomeBuilder();
    protected Message context;
    protected Transaction transaction;
    protected Session session;
    protected Terminal terminal;

    protected Step(HostChannel channel, ReaderListener listener) {
        this.channel = channel;
        this.listener = listener;
    }

    public final void handle(Message context, Session session, Terminal terminal, Transaction transaction) {
        this.context = context;
        this.session = session;
        this.terminal = terminal;
        this.transaction = transaction;
        byte[] reply = (byte[]) context.getPayload();
        short statusWord = (short) ((reply[reply.length - 2] & 0xFF) << 8 | reply[reply.length - 1] & 0xFF);
        if (statusWord != (short) 0x9000) {
            onStatus(statusWord);
            return;
        }
        List<TlvRecord> records;
        try {
            records = new TlvDatabase().parse(Arrays.copyOf(reply, reply.length - 2));
        } catch (IllegalArgumentException e) {
            onParsingError();
            return;
        }
        onCardData(records);
    }

    /** Sends the message built from outcome to the host. */
    protected final void complete(TlvSet outcome, boolean last) {
        channel.send(buildMessage(outcome, last));
    }

    public abstract void onStatus(short statusWord);

    public abstract void onCardData(List<TlvRecord> records);

    public abstract void onParsingError();

    public abstract Message buildMessage(TlvSet tlvSet, boolean last);

    public abstract void sendRequest(OutcomeData data);

    /** The session of the step: its data store, and where its requests go. */
    public interface Session {
        Object dataStore();

        void submit(Message message);
    }

    /** Where the step's records for the terminal go. */
    public interface Terminal {
        void send(TlvRecord record);
    }

    /** The transaction's machine, which the step also updates. */
    public interface Transaction extends Machine {
        void update(Object summary);
    }
}
