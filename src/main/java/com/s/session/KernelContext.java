package com.s.session;

import com.gardatia.tags.TlvSet;
import com.s.ha.TransactionHost;
import com.s.ui.MessageId;

import java.util.EnumMap;
import java.util.Map;

/**
 * What a kernel's checks and states are built from: the data repository (the transaction
 * session with its stores and outcome flow), the terminal side it sends through, the messages
 * it shows, and the response data it has collected.
 */
public class KernelContext implements TransactionHost {
    public final TerminalHost terminalHost;
    public final Map<MessageId, Object> messages = new EnumMap<>(MessageId.class);
    private final Object dataRepository;
    private final TlvSet responseData = new TlvSet();

    public KernelContext(Object dataRepository, TerminalHost terminalHost) {
        this.dataRepository = dataRepository;
        this.terminalHost = terminalHost;
    }

    public Object getDataRepository() {
        return dataRepository;
    }

    @Override
    public Object getTransactionData() {
        return dataRepository;
    }

    @Override
    public void send(Object message) {
        terminalHost.send(message);
    }

    public TlvSet getResponseData() {
        return responseData;
    }
}
