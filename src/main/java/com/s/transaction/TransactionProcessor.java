package com.s.transaction;

import com.s.l.Subscriber;
import com.talrolio.mpos.sdk.cardreader.CardReader;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What the CVM steps of a chain work on: their data and the processing data. A step goes on with
 * proceed, ends the chain with its outcome chosen through finish, or fails with a rule code.
 */
public class TransactionProcessor implements RuleRunner {
    private final Object data;
    private final ProcessingData processingData;
    private final ReaderConfiguration config;
    private Subscriber<Object> subscriber;
    private boolean finished;
    private RuleCodes ruleCode;
    private CardReader channel;
    private Executor executor;

    public TransactionProcessor() {
        this(null, null, null);
    }

    public TransactionProcessor(Object data, ProcessingData processingData) {
        this(data, processingData, null);
    }

    public TransactionProcessor(Object data, ProcessingData processingData, ReaderConfiguration config) {
        this.data = data;
        this.processingData = processingData;
        this.config = config;
    }

    /** A processor whose steps also talk to the card through channel, off the caller's thread on executor. */
    public TransactionProcessor(Object data, ProcessingData processingData, CardReader channel, Executor executor) {
        this(data, processingData, null);
        this.channel = channel;
        this.executor = executor;
    }

    public CardReader channel() {
        return channel;
    }

    /** Runs block on the executor, then onSuccess, or onError with what block threw. */
    public void runAsync(Function0<Unit> block, Function0<Unit> onSuccess, Function1<Throwable, Unit> onError) {
        executor.execute(() -> {
            try {
                block.invoke();
            } catch (Exception e) {
                onError.invoke(e);
                return;
            }
            onSuccess.invoke();
        });
    }

    public ReaderConfiguration getConfig() {
        return config;
    }

    final void bind(Subscriber<Object> subscriber) {
        this.subscriber = subscriber;
    }

    public Object data() {
        return data;
    }

    public ProcessingData processingData() {
        return processingData;
    }

    private TransactionProcessor parent;

    /**
     * Runs the steps of chain on new data made by builder, in place of the rest of this chain: no
     * later step of it runs. How the fork ends (finish or fail) is also how this chain ended.
     */
    public void forkWith(AuthDataBuilder builder, Subscriber chain) {
        TransactionProcessor child = new TransactionProcessor(builder.build(this), processingData, config);
        child.parent = this;
        child.channel = channel;
        child.executor = executor;
        chain.begin(child);
    }

    public void proceed() {
        subscriber.onNext(this);
    }

    /** The outcome is chosen: no later step of the chain runs. */
    public void finish() {
        finished = true;
        subscriber.cancel();
        if (parent != null) {
            parent.finish();
        }
    }

    /** Stops the chain here, its data unusable: no later step runs. */
    public void abort() {
        subscriber.cancel();
    }

    @Override
    public void finish(Object result, boolean proceed) {
        if (proceed) {
            proceed();
        } else {
            finish();
        }
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void fail(RuleCodes code) {
        ruleCode = code;
        subscriber.cancel();
        if (parent != null) {
            parent.fail(code);
        }
    }

    @Override
    public void stop(RuleCodes code) {
        fail(code);
    }

    /** The code the chain ended with, or null while no rule failed. */
    public RuleCodes ruleCode() {
        return ruleCode;
    }
}
