package com.s.engine;

import com.s.l.Subscriber;
import com.s.ppse.PpseSelectResponse;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.RuleCodes;
import com.s.transaction.RuleRunner;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.As;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.processing.Build;

/**
 * What the steps of an entry point flow work on: the business data of the step (its input), the
 * flow's data that steps fill, and the moves that end a step: built, which goes on, or fail and
 * stop, which keep the rule code. It is also the transaction context of the stages that take
 * one, whose data is the business data.
 */
public class Flow extends com.s.transaction.TransactionContext<Object> implements RuleRunner {
    private final Object business;
    private final Data data;
    private final Flow parent;
    private Subscriber<Object> subscriber;
    private RuleCodes ruleCode;

    public Flow(Object business) {
        this(business, new Data(), null);
    }

    /** A flow forked from the context parent, whose steps work on data, which is also its business data. */
    public Flow(com.s.transaction.TransactionContext<?> parent, Data data) {
        super(parent, data);
        this.business = data;
        this.data = data;
        this.parent = null;
    }

    private Flow(Object business, Data data, Flow parent) {
        super(null, null, null, business);
        this.business = business;
        this.data = data;
        this.parent = parent;
    }

    @Override
    public final void bind(Subscriber<Object> subscriber) {
        super.bind(subscriber);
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

    /** Ends the flow here with code, and the flow it was forked from. */
    @Override
    public void stop(RuleCodes code) {
        ruleCode = code;
        subscriber.cancel();
        if (parent != null) {
            parent.stop(code);
        }
    }

    /**
     * Runs the steps of chain on a flow over the business data builder makes, sharing this flow's
     * data and UI requests; this flow is built once they all went on.
     */
    public void forkWith(AuthDataBuilder builder, Subscriber chain) {
        Flow child = new Flow(builder.build(this), data, this);
        child.uiRequests = uiRequests;
        ((com.s.l.Flow<Object>) chain).lift((last, value) -> built());
        chain.begin(child);
    }

    /** The code the flow ended with, or null while no rule failed. */
    public RuleCodes ruleCode() {
        return ruleCode;
    }

    /** What the flow's steps build. */
    public static class Data {
        public As candidates;
        public OutcomeParameters outcomeParameters;
        /** The outcome's flag that the outcome stages read as a restart. */
        public boolean result;
        public Build processing;
        /** The card's answer to SELECT PPSE, for the selection that follows. */
        public PpseSelectResponse ppse;
    }
}
