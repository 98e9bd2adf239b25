package com.talrolio.mpos.sdk.transaction.outcome;

/**
 * The outcome a transaction completes with: its type and its parameters.
 */
public class TransactionOutcome {
    public final OutcomeType type;
    public final OutcomeParameters parameters;

    public TransactionOutcome() {
        this(null, null);
    }

    public TransactionOutcome(OutcomeType type, OutcomeParameters parameters) {
        this.type = type;
        this.parameters = parameters;
    }

    public OutcomeType getType() {
        return type;
    }

    public OutcomeParameters getParams() {
        return parameters;
    }
}
