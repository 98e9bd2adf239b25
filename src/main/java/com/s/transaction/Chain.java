package com.s.transaction;

import com.s.l.Subscriber;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * What the steps of a chain work on: their data and the processing data. A step goes on with
 * proceed, or ends the chain with fail or stop, which keep the rule code.
 */
public class Chain implements RuleRunner {
    private final Object data;
    private final ProcessingData processingData;
    private Subscriber<Object> subscriber;
    private RuleCodes ruleCode;

    public Chain(Object data, ProcessingData processingData) {
        this.data = data;
        this.processingData = processingData;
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

    public void proceed() {
        subscriber.onNext(this);
    }

    @Override
    public void fail(RuleCodes code) {
        stop(code);
    }

    @Override
    public void stop(RuleCodes code) {
        ruleCode = code;
        subscriber.cancel();
    }

    /** The code the chain ended with, or null while no rule failed. */
    public RuleCodes ruleCode() {
        return ruleCode;
    }
}
