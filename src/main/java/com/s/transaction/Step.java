package com.s.transaction;

import com.s.l.Operator;
import com.s.l.Subscriber;
import com.sdk.transaction.Transaction;

/**
 * One step of a step chain. A step is the Operator of its chain: the chain calls it with its
 * subscriber and the context, under the (Subscriber, Object) method the step defines (handle or
 * subscribe), and the step works on the context through its execute or run method. Each step
 * defines one method of each kind; the others stay empty. A Kotlin step defines only
 * process(StepChain) or execute on an Execution, which the chain calls directly.
 */
public interface Step<T> extends Operator<Object>, com.s.chain.Handler, com.s.flow.Handler, com.s.pipeline.Handler {

    @Override
    default void call(Subscriber<? super Object> subscriber, Object value) {
        handle(subscriber, value);
        subscribe(subscriber, value);
        apply(subscriber, value);
        accept(subscriber, value);
        run(subscriber, value);
        if (value instanceof com.s.flow.Execution) {
            ((com.s.flow.Execution) value).bind((Subscriber) subscriber);
            execute((T) value);
        }
        if (value instanceof StepChain) {
            ((StepChain) value).bind((Subscriber) subscriber);
            process((StepChain<T>) value);
        }
    }

    default void handle(Subscriber subscriber, Object value) {
    }

    /** A transaction-routed step: runs it on the transaction it is given. */
    default void subscribe(Subscriber subscriber, Object value) {
        if (value instanceof Transaction) {
            run((Transaction) value);
        }
    }

    default void execute(StepContext<T> context) {
    }

    default void run(StepContext<T> context) {
    }

    default void execute(TransactionContext<T> context) {
    }

    /** The work of a Kotlin step whose data type is its whole context, such as an Execution. */
    default void execute(T value) {
    }

    default void execute(Chain chain) {
    }

    default void process(TransactionContext<T> context) {
    }

    default void apply(Subscriber subscriber, Object flow) {
    }

    default void accept(Subscriber subscriber, Object context) {
    }

    default void run(Subscriber subscriber, Object processor) {
    }

    default void process(TransactionProcessor processor) {
    }

    default void process(com.sdk.transaction.TransactionContext context) {
    }

    default void execute(com.s.engine.Flow flow) {
    }

    default void run(Transaction transaction) {
    }

    default void process(StepChain<T> chain) {
    }

    default void process(TransactionData transactionData) {
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Runs step on context, whose moves go to subscriber. */
        public static void handle(Step step, Subscriber subscriber, StepContext context) {
            context.bind(subscriber);
            step.execute(context);
            step.run(context);
        }

        /** Runs step on chain, whose moves go to subscriber. */
        public static void handle(Step step, Subscriber subscriber, Chain chain) {
            chain.bind(subscriber);
            step.execute(chain);
        }

        /** Runs step on context, whose moves go to subscriber. */
        public static void handle(Step step, Subscriber subscriber, TransactionContext context) {
            context.bind(subscriber);
            step.process(context);
        }

        /** Runs step on context, whose moves go to subscriber. */
        public static void accept(Step step, Subscriber subscriber, com.sdk.transaction.TransactionContext context) {
            context.bind(subscriber);
            step.process(context);
        }

        /** Runs step on flow, whose moves go to subscriber. */
        public static void apply(Step step, Subscriber subscriber, com.s.engine.Flow flow) {
            flow.bind(subscriber);
            step.execute(flow);
        }

        /** Runs step on transactionData, then passes it on to the next step. */
        public static void subscribe(Step step, Subscriber subscriber, TransactionData transactionData) {
            step.process(transactionData);
            subscriber.onNext(transactionData);
        }

        /** Runs step on transaction, which routes itself on. */
        public static void subscribe(Step step, Subscriber subscriber, Transaction transaction) {
            step.run(transaction);
        }
    }

    final class Defaults {
        private Defaults() {
        }

        /** Runs step on processor, whose moves go to subscriber. */
        public static void run(Step step, Subscriber subscriber, TransactionProcessor processor) {
            processor.bind(subscriber);
            step.process(processor);
        }
    }

    final class Helper {
        private Helper() {
        }

        /** Runs step on context, whose moves go to subscriber. */
        public static void bind(Step step, Subscriber subscriber, TransactionContext context) {
            context.bind(subscriber);
            step.execute(context);
        }
    }
}
