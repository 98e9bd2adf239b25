package com.talrolio.mpos.sdk.transaction;

import java.util.Date;

/** What the transaction is: its type and date. */
public class TransactionData {
    private final TransactionType type;
    private final Date transactionDate;

    public TransactionData(TransactionType type, Date transactionDate) {
        this.type = type;
        this.transactionDate = transactionDate;
    }

    public TransactionType getType() {
        return type;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }
}
