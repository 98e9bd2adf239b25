package com.talrolio.mpos.sdk.transaction.outcome;

/**
 * The outcome a transaction completes with.
 */
public class TransactionOutcome {
}
