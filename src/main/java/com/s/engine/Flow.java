package com.s.engine;

import com.s.l.Subscriber;
import com.s.transaction.RuleCodes;
import com.s.transaction.RuleRunner;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.As;

/**
 * What the steps of an entry point flow work on: the business data of the step (its input), the
 * flow's data that steps fill, and the moves that end a step: built, which goes on, or fail and
 * stop, which keep the rule code.
 */
public class Flow implements RuleRunner {
    private final Object business;
    private final Data data = new Data();
    private Subscriber<Object> subscriber;
    private RuleCodes ruleCode;

    public Flow(Object business) {
        this.business = business;
    }

    public final void bind(Subscriber<Object> subscriber) {
        this.subscriber = subscriber;
    }

    public Object business() {
        return business;
    }

    public Data data() {
        return data;
    }

    public void built() {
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

    /** The code the flow ended with, or null while no rule failed. */
    public RuleCodes ruleCode() {
        return ruleCode;
    }

    /** What the flow's steps build. */
    public static final class Data {
        public As candidates;
    }
}
