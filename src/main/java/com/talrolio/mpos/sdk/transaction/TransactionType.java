package com.talrolio.mpos.sdk.transaction;

public enum TransactionType {
    PURCHASE,
    PURCHASE_WITH_CASHBACK
}
