package com.s.transaction;

import com.s.l.Subscriber;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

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
