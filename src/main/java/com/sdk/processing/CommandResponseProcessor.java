package com.sdk.processing;

import com.gardatia.tags.ComponentFactory;
import com.gardatia.tags.TlvRecord;
import com.gardatia.tags.TlvSet;
import com.s.gt.PaymentFlow;
import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.sdk.card.CardResponseHandler;
import com.sdk.emv.EmvSession;
import com.sdk.host.HostConnection;
import com.sdk.message.Message;
import com.sdk.outcome.ResponseRecord;
import com.sdk.store.DataStores;
import com.sdk.store.TagStore;

import java.util.Arrays;
import java.util.List;

/**
 * Takes a card's response to a command: a status word other than 9000 goes to onStatus, a
 * malformed body to onParsingError, the data fields to onRecords. The step ends with finish, which
 * keeps the outcome and whether the step succeeded. The stores are the connection's: the card's
 * data go to the state store (sessionStore), the terminal's results to the data settings
 * (readerStore), and the terminal configuration is read from the config store (terminalStore).
 */
public abstract class CommandResponseProcessor {
    protected final HostConnection connection;
    protected final CardResponseHandler cardResponseHandler;
    protected final TagStore sessionStore;
    protected final TagStore readerStore;
    protected final TagStore terminalStore;
    public PaymentFlow paymentFlow;
    public TransactionHost session;
    public EmvSession emvStore;
    public Machine machine;
    /** The message the step was started with; a retry starts again with it. */
    public Message message;
    public TlvSet outcome;
    public boolean finished;
    public boolean succeeded;

    protected CommandResponseProcessor(HostConnection connection, CardResponseHandler cardResponseHandler) {
        this.connection = connection;
        this.cardResponseHandler = cardResponseHandler;
        DataStores stores = (DataStores) connection.dataStores();
        sessionStore = stores.stateStore();
        readerStore = stores.dataSettings();
        terminalStore = stores.configStore();
    }

    public abstract void onStatus(short sw1sw2);

    public abstract void onParsingError();

    public abstract void onResponse(ResponseRecord record);

    public abstract void onRecords(List<TlvRecord> records);

    public abstract Message buildMessage(TlvSet terminal, boolean contactless);

    /**
     * Splits an EXCHANGE RELAY RESISTANCE DATA response: template 80 of 10 bytes holding the
     * device entropy (DF8302, 4 bytes), the minimum and maximum processing times (DF8303, DF8304)
     * and the estimated transmission time (DF8305), 2 bytes each, then SW 9000.
     */
    public final void process(byte[] response) {
        int length = response.length;
        if (length < 2) {
            onParsingError();
            return;
        }
        short sw1sw2 = (short) ((response[length - 2] & 0xFF) << 8 | response[length - 1] & 0xFF);
        if (sw1sw2 != (short) 0x9000) {
            onStatus(sw1sw2);
            return;
        }
        if (length != 14 || response[0] != (byte) 0x80 || response[1] != 10) {
            onParsingError();
            return;
        }
        onRecords(Arrays.asList(
                ComponentFactory.create(14648066, Arrays.copyOfRange(response, 2, 6)),
                ComponentFactory.create(14648067, Arrays.copyOfRange(response, 6, 8)),
                ComponentFactory.create(14648068, Arrays.copyOfRange(response, 8, 10)),
                ComponentFactory.create(14648069, Arrays.copyOfRange(response, 10, 12))));
    }

    protected void finish(TlvSet outcome, boolean success) {
        this.outcome = outcome;
        this.succeeded = success;
        this.finished = true;
    }
}
