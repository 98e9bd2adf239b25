package com.s.transaction;

import com.s.l.Subscriber;
import com.sdk.transaction.Transaction;

/**
 * One step of a transaction flow. The flow hands the step its subscriber and what it works on,
 * through the (Subscriber, Object) method the step defines (subscribe or handle); the step does its
 * work in the matching method: run on a transaction, execute on a chain, process on a transaction
 * context. Each step defines the methods of its own shape; the others stay empty.
 */
public interface Step<Data> {

    default void subscribe(Subscriber subscriber, Object transaction) {
        run((Transaction<Data>) transaction);
    }

    default void run(Transaction<Data> transaction) {
    }

    default void handle(Subscriber subscriber, Object context) {
    }

    default void execute(Chain chain) {
    }

    default void process(TransactionContext context) {
    }

    default void apply(Subscriber subscriber, Object flow) {
    }

    default void execute(com.s.engine.Flow flow) {
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void subscribe(Step step, Subscriber subscriber, Object transaction) {
            step.run((Transaction) transaction);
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

        /** Runs step on flow, whose moves go to subscriber. */
        public static void apply(Step step, Subscriber subscriber, com.s.engine.Flow flow) {
            flow.bind(subscriber);
            step.execute(flow);
        }
    }
}
