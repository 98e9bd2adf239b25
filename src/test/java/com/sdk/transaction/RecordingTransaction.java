package com.sdk.transaction;

/**
 * A transaction for step tests: it holds a context and data and records the route a step takes.
 */
public final class RecordingTransaction<Data> implements Transaction<Data> {
    private final TransactionContext context;
    private final Data data;
    public String route;
    public int processed;

    public RecordingTransaction(TransactionContext context, Data data) {
        this.context = context;
        this.data = data;
    }

    @Override public TransactionContext getContext() { return context; }
    @Override public Data getData() { return data; }
    @Override public void process() { processed++; }
    @Override public void proceedToNext() { route = "next"; }
    @Override public void proceedToDecline() { route = "decline"; }
    @Override public void proceedToOnline() { route = "online"; }
    @Override public void proceedToLimitReached() { route = "limit"; }
    @Override public void proceedToOtherInterface() { route = "other"; }
}
