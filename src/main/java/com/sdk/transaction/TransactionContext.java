package com.sdk.transaction;

import com.sdk.tags.TagRegistry;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.TransactionData;

/**
 * What the steps of one transaction share: its tag registry, session data, transaction data,
 * reader configuration and stored data, and whether the flow is halted.
 */
public class TransactionContext {
    public boolean halted;
    public DataStorage storage;
    private final TagRegistry tagRegistry;
    private final Object sessionData;
    private final TransactionData transactionData;
    private final ReaderConfiguration config;

    public TransactionContext(TagRegistry tagRegistry, Object sessionData, TransactionData transactionData,
                              ReaderConfiguration config) {
        this.tagRegistry = tagRegistry;
        this.sessionData = sessionData;
        this.transactionData = transactionData;
        this.config = config;
    }

    public TagRegistry getTagRegistry() {
        return tagRegistry;
    }

    public Object getSessionData() {
        return sessionData;
    }

    public TransactionData getTransactionData() {
        return transactionData;
    }

    public ReaderConfiguration getConfig() {
        return config;
    }
}
