package com.galvevik.session;

import com.galvevik.orchestration.Chain;
import com.galvevik.orchestration.FlowController;
import com.s.l.Subscriber;
import com.s.session.KernelSession;
import com.s.transaction.RuleCodes;
import com.s.transaction.RuleRunner;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * The session a card transaction runs in: its processing data, the entry point's listener, and
 * the kernel that the kernel selection installs on it. Chains of stages run on it one at a time;
 * what the kernel reports to it goes to the listener attached last.
 */
public class TransactionSession extends KernelSession implements FlowController, RuleRunner, TransactionListener {
    private final ProcessingData processingData;
    private final TransactionListener entryPointDataListener;
    private final Provider provider;
    private TransactionListener listener;
    private Subscriber<Object> subscriber;
    private RuleCodes ruleCode;

    public TransactionSession(ProcessingData processingData, TransactionListener entryPointDataListener, Provider provider) {
        this.processingData = processingData;
        this.entryPointDataListener = entryPointDataListener;
        this.provider = provider;
    }

    @Override
    public void bind(Subscriber<Object> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public ProcessingData getProcessingData() {
        return processingData;
    }

    @Override
    public Provider getProvider() {
        return provider;
    }

    /** The card's data object with tag, or null. */
    @Override
    public com.talrolio.mpos.sdk.core.emv.tlv.Tlv findTlv(String tag) {
        return processingData.cardTlv(tag);
    }

    public TransactionListener getEntryPointDataListener() {
        return entryPointDataListener;
    }

    /** Runs chain on this session; what the session reports goes to listener. */
    public void attachListener(Chain chain, TransactionListener listener) {
        this.listener = listener;
        chain.begin(this);
    }

    @Override
    public void sendOutcome(com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome outcome) {
        listener.onOutcome(this, outcome);
    }

    @Override
    public void showUi(com.talrolio.mpos.sdk.transaction.outcome.UiRequest request) {
        listener.onUiRequest(this, request);
    }

    @Override
    public com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey findPublicKey(String rid, String caIndex) {
        return listener.getCaPublicKey(this, rid, caIndex);
    }

    /** Runs chain on this session, reporting to the entry point's listener. */
    public void build(Chain chain) {
        attachListener(chain, entryPointDataListener);
    }

    @Override
    public void proceed() {
        subscriber.onNext(this);
    }

    /** Ends the chain now running; no later stage of it runs. */
    public void complete() {
        if (subscriber != null) {
            subscriber.cancel();
        }
    }

    /** Ends the chain now running with code; the session's results are failed. */
    @Override
    public void fail(RuleCodes code) {
        ruleCode = code;
        results().markFailed();
        complete();
    }

    @Override
    public void stop(RuleCodes code) {
        fail(code);
    }

    /** The code the session failed with, or null. */
    public RuleCodes ruleCode() {
        return ruleCode;
    }
}
