package com.sdk.transaction;

import com.lorlatec.transaction.StepContext;
import com.s.ed.TransactionListener;
import com.s.l.Flow;
import com.s.l.Subscriber;
import com.s.transaction.AuthDataBuilder;
import com.s.reader.ReaderSlots;
import com.sdk.outcome.OutcomeFlags;
import com.sdk.status.TransactionStatusInfo;
import com.sdk.tags.TagRegistry;
import com.talrolio.mpos.sdk.cardreader.CardReader;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.concurrent.ScheduledExecutorService;

/**
 * What the steps of one transaction share: its tag registry, session data, transaction data,
 * reader configuration and stored data, whether the flow is halted, the results the terminal's
 * action analysis reads, and the route that analysis took.
 */
public class TransactionContext {
    public enum Decision { APPROVE, DECLINE, ONLINE, LIMIT_REACHED, OTHER_INTERFACE }

    public boolean halted;
    public DataStorage storage;
    /** The route the last decision pipeline took, or null before one ran. */
    public Decision decision;
    private OutcomeFlags outcomeFlags;
    private ReaderSlots readerSlots;
    private TransactionStatusInfo transactionStatusInfo;
    private final TagRegistry tagRegistry;
    private final Object sessionData;
    private final TransactionData transactionData;
    private final ReaderConfiguration config;
    private Object data;
    private Subscriber<Object> subscriber;
    private ProcessingData processingData;
    private TransactionListener listener;
    private ScheduledExecutorService scheduler;
    private CardReader cardReader;

    public TransactionContext(TagRegistry tagRegistry, Object sessionData, TransactionData transactionData,
                              ReaderConfiguration config) {
        this.tagRegistry = tagRegistry;
        this.sessionData = sessionData;
        this.transactionData = transactionData;
        this.config = config;
    }

    /** A context for the terminal's action analysis: the results it decides on. */
    public TransactionContext(OutcomeFlags outcomeFlags, ReaderSlots readerSlots, TransactionStatusInfo transactionStatusInfo) {
        this(null, null, null, null);
        this.outcomeFlags = outcomeFlags;
        this.readerSlots = readerSlots;
        this.transactionStatusInfo = transactionStatusInfo;
    }

    /** A context whose steps work on data, for the transaction transactionData under config. */
    public TransactionContext(Object data, TransactionData transactionData, ReaderConfiguration config) {
        this(null, null, transactionData, config);
        this.data = data;
    }

    /** A context whose steps work on data, for the transaction transactionData. */
    public TransactionContext(Object data, TransactionData transactionData) {
        this(null, null, transactionData, null);
        this.data = data;
    }

    /** A context whose forks talk to the card through cardReader and to the host through listener. */
    public TransactionContext(TagRegistry tagRegistry, ProcessingData processingData, TransactionListener listener,
                              ScheduledExecutorService scheduler, CardReader cardReader) {
        this(tagRegistry, null, null, null);
        this.processingData = processingData;
        this.listener = listener;
        this.scheduler = scheduler;
        this.cardReader = cardReader;
    }

    public ProcessingData getProcessingData() {
        return processingData;
    }

    /** The step's data is built: the next step runs. */
    public void built() {
        proceed();
    }

    /** Runs the steps of chain on the data builder makes; this step goes on once they all ran. */
    public void forkWith(AuthDataBuilder builder, Subscriber chain) {
        StepContext<Object> child = new StepContext<>(builder.build(this), processingData, listener, scheduler, cardReader);
        ((Flow<Object>) chain).lift((last, value) -> proceed());
        chain.begin(child);
    }

    public void bind(Subscriber<Object> subscriber) {
        this.subscriber = subscriber;
    }

    public Object getData() {
        return data;
    }

    /** Where the steps' UI requests go. */
    public java.util.function.Consumer<UiRequest> uiRequests;

    /** Shows request to the cardholder. */
    public void sendUiRequest(UiRequest request) {
        uiRequests.accept(request);
    }

    /** This step is done: the next one runs. */
    public void proceed() {
        subscriber.onNext(this);
    }

    /** Ends the flow here: no later step runs. */
    public void terminate() {
        halted = true;
        subscriber.cancel();
    }

    public OutcomeFlags getOutcomeFlags() {
        return outcomeFlags;
    }

    public ReaderSlots getReaderSlots() {
        return readerSlots;
    }

    public TransactionStatusInfo getTransactionStatusInfo() {
        return transactionStatusInfo;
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
