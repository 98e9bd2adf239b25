package com.sdk.transaction;

import com.s.l.Subscriber;
import com.s.reader.ReaderSlots;
import com.s.transaction.AuthDataBuilder;
import com.sdk.outcome.OutcomeFlags;
import com.sdk.status.TransactionStatusInfo;

/**
 * What the route handlers of a decision pipeline work on: the step data, the transaction's
 * context, and the routes that end a handler. proceedToNext passes to the next handler; every
 * other route ends the pipeline with that decision. A pipeline whose handlers all pass ends with
 * APPROVE.
 */
public final class Transaction {
    public enum Route { APPROVE, DECLINE, ONLINE, LIMIT_REACHED, OTHER_INTERFACE }

    private final Context context;
    private final Object data;
    private final Runnable onEnd;
    private Subscriber<Object> subscriber;

    /** Step data made by builder from this transaction; onEnd runs once a route is taken. */
    public Transaction(Context context, AuthDataBuilder builder, Runnable onEnd) {
        this.context = context;
        this.onEnd = onEnd;
        this.data = builder.build(this);
    }

    public void bind(Subscriber<Object> subscriber) {
        this.subscriber = subscriber;
    }

    public Context getContext() {
        return context;
    }

    public Object getData() {
        return data;
    }

    public void proceedToNext() {
        subscriber.onNext(this);
    }

    public void proceedToDecline() {
        end(Route.DECLINE);
    }

    public void proceedToOnline() {
        end(Route.ONLINE);
    }

    public void proceedToLimitReached() {
        end(Route.LIMIT_REACHED);
    }

    public void proceedToOtherInterface() {
        end(Route.OTHER_INTERFACE);
    }

    /** Every handler passed. */
    public void approve() {
        end(Route.APPROVE);
    }

    private void end(Route route) {
        subscriber.cancel();
        context.decision = route;
        onEnd.run();
    }

    /** The transaction's results so far and the decision its pipeline took. */
    public static final class Context {
        private final OutcomeFlags outcomeFlags;
        private final ReaderSlots readerSlots;
        private final TransactionStatusInfo transactionStatusInfo;
        private Route decision;

        public Context(OutcomeFlags outcomeFlags, ReaderSlots readerSlots, TransactionStatusInfo transactionStatusInfo) {
            this.outcomeFlags = outcomeFlags;
            this.readerSlots = readerSlots;
            this.transactionStatusInfo = transactionStatusInfo;
        }

        public OutcomeFlags getOutcomeFlags() {
            return outcomeFlags;
        }

        public ReaderSlots getReaderSlots() {
            return readerSlots;
        }

        public TransactionStatusInfo getTransactionStatusInfo() {
            return transactionStatusInfo;
        }

        /** The route the last decision pipeline took, or null before one ran. */
        public Route getDecision() {
            return decision;
        }
    }
}
