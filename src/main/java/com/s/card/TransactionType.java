package com.s.card;

/** Transaction types a kernel profile is listed for. */
public enum TransactionType {
    PURCHASE,
    REFUND,
    PURCHASE_WITH_CASHBACK
}
