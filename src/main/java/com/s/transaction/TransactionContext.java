package com.s.transaction;

import com.s.l.Flow;
import com.s.l.Subscriber;
import com.s.store.TlvStore;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * What the checks of a chain work on: the step data of their fork, the processing data, the
 * transaction and its configuration. A check ends with complete, which goes on to the next check,
 * or with fail, which stops the chain and the chains it was forked from. It is also the step context
 * and step chain of the checks and Kotlin steps that take those.
 */
public class TransactionContext<T> extends StepContext<T> implements RuleRunner, com.galvevik.steps.StepContext<T> {
    private final TransactionContext<?> parent;
    private final ProcessingData processingData;
    private final TransactionData transactionData;
    private final TransactionConfig config;
    private final T stepData;
    private Subscriber<Object> subscriber;
    private RuleCodes ruleCode;

    public TransactionContext(ProcessingData processingData, TransactionData transactionData, TransactionConfig config, T stepData) {
        this(null, processingData, transactionData, config, stepData);
    }

    private TransactionContext(TransactionContext<?> parent, ProcessingData processingData, TransactionData transactionData, TransactionConfig config, T stepData) {
        super(processingData, null, stepData);
        this.parent = parent;
        this.processingData = processingData;
        this.transactionData = transactionData;
        this.config = config;
        this.stepData = stepData;
    }

    /** A fork of parent over stepData: its processing data, transaction, configuration, session and commands. */
    protected TransactionContext(TransactionContext<?> parent, T stepData) {
        this(parent, parent.processingData, parent.transactionData, parent.config, stepData);
        session = parent.session;
        commands = parent.commands;
    }

    @Override
    public void bind(Subscriber<Object> subscriber) {
        super.bind(subscriber);
        this.subscriber = subscriber;
    }

    private com.s.session.KernelSession session;

    /** A context whose checks also work on the kernel session. */
    public TransactionContext(ProcessingData processingData, TransactionData transactionData, TransactionConfig config, T stepData, com.s.session.KernelSession session) {
        this(null, processingData, transactionData, config, stepData);
        this.session = session;
    }

    private com.s.apdu.CommandFactory commands;

    /** A context whose steps also send commands to the card through commands. */
    public TransactionContext(ProcessingData processingData, TransactionData transactionData, TransactionConfig config, T stepData, com.s.apdu.CommandFactory commands) {
        this(null, processingData, transactionData, config, stepData);
        this.commands = commands;
    }

    public com.s.apdu.CommandFactory commands() {
        return commands;
    }

    public T data() {
        return stepData;
    }

    /** The state the checks work on: the step data. */
    public T state() {
        return stepData;
    }

    public com.s.session.KernelSession session() {
        return session;
    }

    /** The kernel session of the transaction. */
    public com.s.session.KernelSession transaction() {
        return session;
    }

    /** The step data, as the offline authentication stages name it. */
    public T authState() {
        return stepData;
    }

    public ProcessingData getProcessingData() {
        return processingData;
    }

    /** The step data of this context's fork. */
    public T result() {
        return stepData;
    }

    public T stepData() {
        return stepData;
    }

    public ProcessingData processingData() {
        return processingData;
    }

    /** The terminal's certification authority public key for rid and index (hex), or null. */
    public com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey findCaPublicKey(String rid, String index) {
        return config == null ? null : config.getCaPublicKeys().find(rid, index);
    }

    public TransactionData getTransactionData() {
        return transactionData;
    }

    public TransactionConfig getConfig() {
        return config;
    }

    public T getStepData() {
        return stepData;
    }

    /** This check is done: the next one runs; after the last one the check that forked goes on. */
    public void complete() {
        subscriber.onNext(this);
    }

    /** The card's data objects, looked up by tag. */
    public TlvStore tlvSource() {
        return new TlvStore(processingData.cardTlvs());
    }

    /** This check is done: as complete. */
    public void proceed() {
        complete();
    }

    /** Stops this chain and the chains it was forked from with code. */
    @Override
    public void fail(RuleCodes code) {
        for (TransactionContext<?> context = this; context != null; context = context.parent) {
            context.ruleCode = code;
        }
        fail();
    }

    @Override
    public void stop(RuleCodes code) {
        fail(code);
    }

    /** The code the chain ended with, or null while no rule failed. */
    public RuleCodes ruleCode() {
        return ruleCode;
    }

    private TryAgainOutcomeType tryAgainType;

    /** Ends this chain here, without its later checks; the check that forked goes on. */
    public void finish() {
        subscriber.cancel();
        if (parent != null) {
            parent.complete();
        }
    }

    /** Stops this chain and the chains it was forked from: the transaction is to be tried again. */
    public void tryAgain(TryAgainOutcomeType type) {
        for (TransactionContext<?> context = this; context != null; context = context.parent) {
            context.tryAgainType = type;
        }
        fail();
    }

    /** Why the transaction is to be tried again, or null while it is not. */
    public TryAgainOutcomeType tryAgainType() {
        return tryAgainType;
    }

    /** Stops this chain and every chain it was forked from. */
    public void fail() {
        subscriber.cancel();
        if (parent != null) {
            parent.fail();
        }
    }

    /** Runs the checks of chain on new step data made by builder; this check completes once they end. */
    public void forkWith(AuthDataBuilder builder, Subscriber chain) {
        // Step data the flow's steps also build (as the transaction info the outcome reads) gets a flow.
        Object data = builder.create(this);
        TransactionContext<Object> child = data instanceof com.s.engine.Flow.Data ? new com.s.engine.Flow(this, (com.s.engine.Flow.Data) data) : new TransactionContext<>(this, data);
        ((Flow<Object>) chain).lift((last, value) -> {
            if (subscriber != null) {
                complete();
            }
        });
        chain.begin(child);
    }
}
