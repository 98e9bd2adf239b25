package com.s.transaction;

import com.s.l.Flow;
import com.s.l.Subscriber;
import com.sdk.transaction.Transaction;
import com.sdk.transaction.TransactionContext;
import com.sdk.transaction.TransactionContext.Decision;
import com.s.ui.UiSource;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/**
 * What the steps of a chain work on: the transaction's context, and proceed, which goes on to the
 * next step.
 */
public class Chain<T> implements RuleRunner, UiSource {
    private final TransactionContext context;
    private final Object data;
    private final ProcessingData processingData;
    private Subscriber<Object> subscriber;
    private RuleCodes ruleCode;

    /** A chain over the step data and processing data of context; a rule stopping it also stops context. */
    public Chain(TransactionContext context) {
        this(context, context.getData(), context.getProcessingData());
    }

    /** A chain over step data and the processing data. */
    public Chain(Object data, ProcessingData processingData) {
        this(null, data, processingData);
    }

    /** A chain over step data and the processing data, whose UI requests go to listener. */
    public Chain(Object data, ProcessingData processingData, Listener listener) {
        this(null, data, processingData);
        this.listener = listener;
    }

    /** A chain over step data and the processing data, with the tearing recovery log cache. */
    public Chain(Object data, ProcessingData processingData, com.s.dx.TearingRecoveryLog cache) {
        this(null, data, processingData);
        this.cache = cache;
    }

    private com.s.dx.TearingRecoveryLog cache;

    public com.s.dx.TearingRecoveryLog cache() {
        return cache;
    }

    private Listener listener;
    private boolean completing;
    private boolean completed;

    public Listener listener() {
        return listener;
    }

    /** The chain is about to complete: what follows is its last UI request. */
    public void beginCompletion() {
        completing = true;
    }

    /** Ends the chain here, its work done: no later step runs. */
    public void complete() {
        completed = true;
        subscriber.cancel();
    }

    public boolean isCompleted() {
        return completed;
    }

    private Chain(TransactionContext context, Object data, ProcessingData processingData) {
        this.context = context;
        this.data = data;
        this.processingData = processingData;
    }

    public T data() {
        return (T) data;
    }

    public ProcessingData processingData() {
        return processingData;
    }

    @Override
    public void fail(RuleCodes code) {
        stop(code);
    }

    /** Ends the chain here with code. */
    @Override
    public void stop(RuleCodes code) {
        ruleCode = code;
        subscriber.cancel();
        if (context instanceof RuleRunner) {
            ((RuleRunner) context).stop(code);
        }
    }

    /** The code the chain ended with, or null while no rule failed. */
    public RuleCodes ruleCode() {
        return ruleCode;
    }

    final void bind(Subscriber<Object> subscriber) {
        this.subscriber = subscriber;
    }

    public void proceed() {
        subscriber.onNext(this);
    }

    /**
     * Runs the route handlers of pipeline on a transaction whose step data builder makes. A handler
     * passing with proceedToNext reaches the next one, and the pipeline approves once all passed;
     * any other route ends it with that decision. This step proceeds once a decision is taken.
     */
    public void forkWith(AuthDataBuilder builder, Subscriber pipeline) {
        if (pipeline instanceof PipelineBuilder) {
            // A PipelineBuilder's steps work on a child chain over builder's data; it ends with
            // finish, abort or redirect, or goes on past its last step.
            Chain<Object> child = new Chain<>(context, builder.build(this), processingData);
            child.parent = this;
            child.listener = listener;
            ((Flow<Object>) pipeline).lift((last, value) -> proceed());
            pipeline.begin(child);
            return;
        }
        Routed transaction = new Routed(builder, pipeline);
        ((Flow<Object>) pipeline).lift((last, value) -> transaction.decide(Decision.APPROVE));
        pipeline.begin(transaction);
    }

    private Chain<?> parent;
    private End end;

    /** How a chain forked with a PipelineBuilder ended. */
    public enum End { FINISHED, ABORTED, REDIRECTED }

    /** How this chain, or the chain last forked from it, ended; null while none did. */
    public End end() {
        return end;
    }

    /** Ends the chain here, its outcome decided; the chain it was forked from goes on. */
    public void finish() {
        end(End.FINISHED);
    }

    /** Stops the chain here and the chain it was forked from. */
    public void abort() {
        end(End.ABORTED);
    }

    /** Ends the chain here, sending the outcome another way; the chain it was forked from goes on. */
    public void redirect() {
        end(End.REDIRECTED);
    }

    private void end(End how) {
        end = how;
        subscriber.cancel();
        if (parent == null) {
            return;
        }
        parent.end = how;
        if (how == End.ABORTED) {
            parent.subscriber.cancel();
        } else {
            parent.proceed();
        }
    }

    private final class Routed implements Transaction<Object> {
        private final Object data;
        private final Subscriber<Object> pipeline;

        Routed(AuthDataBuilder builder, Subscriber<Object> pipeline) {
            this.pipeline = pipeline;
            this.data = builder.build(this);
        }

        @Override
        public TransactionContext getContext() {
            return context;
        }

        @Override
        public Object getData() {
            return data;
        }

        /** Runs the current handler again. */
        @Override
        public void process() {
            throw new UnsupportedOperationException("a decision pipeline does not run a handler again");
        }

        @Override
        public void proceedToNext() {
            pipeline.onNext(this);
        }

        @Override
        public void proceedToDecline() {
            decide(Decision.DECLINE);
        }

        @Override
        public void proceedToOnline() {
            decide(Decision.ONLINE);
        }

        @Override
        public void proceedToLimitReached() {
            decide(Decision.LIMIT_REACHED);
        }

        @Override
        public void proceedToOtherInterface() {
            decide(Decision.OTHER_INTERFACE);
        }

        void decide(Decision decision) {
            pipeline.cancel();
            context.decision = decision;
            proceed();
        }
    }

    /** Where a chain's UI requests go. */
    public interface Listener {
        void onUiRequest(UiSource source, UiRequest request);
    }
}
