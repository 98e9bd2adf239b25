package com.s.transaction;

import com.s.l.Subscriber;
import com.s.store.TlvStore;

/**
 * What the checks of a chain work on: the transaction's data objects. A check goes on with
 * proceed, or ends the chain with fail or stop, which keep the rule code.
 */
public class TransactionContext implements RuleRunner {
    private final TlvStore tlvSource;
    private Subscriber<Object> subscriber;
    private RuleCodes ruleCode;

    public TransactionContext(TlvStore tlvSource) {
        this.tlvSource = tlvSource;
    }

    final void bind(Subscriber<Object> subscriber) {
        this.subscriber = subscriber;
    }

    public TlvStore tlvSource() {
        return tlvSource;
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
