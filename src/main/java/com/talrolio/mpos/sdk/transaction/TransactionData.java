package com.talrolio.mpos.sdk.transaction;

import java.util.Currency;
import java.util.Date;

/** What the transaction is: its type and date, and its currency and EMV amounts when known. */
public class TransactionData {
    private final TransactionType type;
    private final Date transactionDate;
    private final Currency currency;
    private final byte[] emvAmountAuthorized;
    private final byte[] emvCashbackAuthorized;

    public TransactionData(TransactionType type, Date transactionDate) {
        this(type, transactionDate, null, null, null);
    }

    /** The amounts are the EMV (6-byte BCD) forms of the authorised and cashback amounts. */
    public TransactionData(TransactionType type, Date transactionDate, Currency currency,
            byte[] emvAmountAuthorized, byte[] emvCashbackAuthorized) {
        this.type = type;
        this.transactionDate = transactionDate;
        this.currency = currency;
        this.emvAmountAuthorized = emvAmountAuthorized;
        this.emvCashbackAuthorized = emvCashbackAuthorized;
    }

    public TransactionType getType() {
        return type;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public Currency getCurrency() {
        return currency;
    }

    public byte[] getEmvAmountAuthorized() {
        return emvAmountAuthorized;
    }

    public byte[] getEmvCashbackAuthorized() {
        return emvCashbackAuthorized;
    }
}
