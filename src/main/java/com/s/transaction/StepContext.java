package com.s.transaction;

import com.s.l.Flow;
import com.s.l.Subscriber;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * What the steps of a sequence work on: the step data of their fork, the processing and
 * transaction data of the whole run, and the moves that end a step. It is also a step chain.
 */
public class StepContext<T> extends StepChain<T> implements RuleRunner {
    private final StepContext<?> parent;
    private final T data;
    private final ProcessingData processingData;
    private final TransactionData transactionData;
    private Subscriber<Object> subscriber;

    public StepContext(ProcessingData processingData, TransactionData transactionData, T data) {
        this(processingData, transactionData, data, null);
    }

    /** A context whose forks build their step data under the reader configuration config. */
    public StepContext(ProcessingData processingData, TransactionData transactionData, T data, ReaderConfiguration config) {
        this(null, processingData, transactionData, data, config);
    }

    private StepContext(StepContext<?> parent, ProcessingData processingData, TransactionData transactionData, T data, ReaderConfiguration config) {
        super(data, processingData, null, null, null, config, null);
        this.parent = parent;
        this.processingData = processingData;
        this.transactionData = transactionData;
        this.data = data;
    }

    @Override
    public void bind(Subscriber<Object> subscriber) {
        super.bind(subscriber);
        this.subscriber = subscriber;
    }

    public T data() {
        return data;
    }

    public ProcessingData processingData() {
        return processingData;
    }

    public TransactionData transactionData() {
        return transactionData;
    }

    private RuleCodes ruleCode;

    /** Ends this fork with code: no later step of it runs, and the step that forked does not go on. */
    @Override
    public void fail(RuleCodes code) {
        ruleCode = code;
        subscriber.cancel();
    }

    @Override
    public void stop(RuleCodes code) {
        fail(code);
    }

    /** The code the fork ended with, or null while no rule failed. */
    public RuleCodes ruleCode() {
        return ruleCode;
    }

    /** Goes on to the next step; after the last one the fork ends and the step that forked goes on. */
    public void next() {
        subscriber.onNext(this);
    }

    /** Ends the fork here, without its later steps; the step that forked goes on. */
    public void complete() {
        subscriber.cancel();
        if (parent != null) {
            parent.next();
        }
    }

    /** Nothing for this fork to do: it ends as on complete. */
    public void skip() {
        complete();
    }

    /** Runs the steps of chain on this step's data; this step goes on once they end. */
    public void runChain(Subscriber chain) {
        StepContext<T> child = new StepContext<>(this, processingData, transactionData, data, getConfig());
        ((Flow<Object>) chain).lift((last, value) -> {
            if (subscriber != null) {
                next();
            }
        });
        chain.begin(child);
    }

    /** Runs the steps of chain on new step data made by builder; this step goes on once they end. */
    public void forkWith(AuthDataBuilder builder, Subscriber chain) {
        StepContext<Object> child = new StepContext<>(this, processingData, transactionData, builder.create(this), getConfig());
        ((Flow<Object>) chain).lift((last, value) -> {
            if (subscriber != null) {
                next();
            }
        });
        chain.begin(child);
    }
}
