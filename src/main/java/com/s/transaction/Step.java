package com.s.transaction;

import com.s.l.Subscriber;
import com.sdk.transaction.Transaction;

/**
 * One step of a transaction flow. The flow hands it the transaction through subscribe; run does
 * the step's work and routes the transaction on with one of its proceedTo calls. A step of a
 * StepContext sequence is entered through handle instead, and execute does its work. A step
 * implements the pair of its flow; the other pair refuses.
 */
public interface Step<Data> {

    default void subscribe(Subscriber<? super Transaction<Data>> subscriber, Object transaction) {
        DefaultImpls.subscribe(this, subscriber, transaction);
    }

    default void run(Transaction<Data> transaction) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " runs in a step sequence");
    }

    default void handle(Subscriber subscriber, Object stepContext) {
        DefaultImpls.handle(this, subscriber, (StepContext) stepContext);
    }

    default void execute(StepContext stepContext) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " runs in a transaction flow");
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        @SuppressWarnings("unchecked")
        public static <Data> void subscribe(Step<Data> step, Subscriber<? super Transaction<Data>> subscriber, Object transaction) {
            step.run((Transaction<Data>) transaction);
        }

        /** Binds the context to the sequence's subscriber, then runs the step. */
        public static void handle(Step step, Subscriber subscriber, StepContext stepContext) {
            stepContext.subscriber = subscriber;
            step.execute(stepContext);
        }
    }
}
