/*
 * Gives each transaction type an int value; declaration order differs from value order, so
 * ordinal() does not equal the value.
 */
package com.s.emv3;

public enum TransactionType2 {
    TRANSACTION_TYPE_UNATTENDED_CASH(0x01),
    TRANSACTION_TYPE_PURCHASE(0x00),
    TRANSACTION_TYPE_CASH_DISBURSEMENT(0x17),
    TRANSACTION_TYPE_PURCHASE_WITH_CASHBACK(0x09),
    TRANSACTION_TYPE_REFUND(0x20);


    private final int value;

    TransactionType2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
