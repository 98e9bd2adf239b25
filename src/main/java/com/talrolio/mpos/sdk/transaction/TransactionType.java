package com.talrolio.mpos.sdk.transaction;

public enum TransactionType {
    PURCHASE(0x00),
    PURCHASE_WITH_CASHBACK(0x09);

    private final byte code;

    TransactionType(int code) {
        this.code = (byte) code;
    }

    /** The EMV transaction type (tag 9C) value. */
    public byte[] getEmvValue() {
        return new byte[] {code};
    }
}
