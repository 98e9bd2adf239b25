/*
 * Maps the data elements a transaction supplies to their EMV tags as hex strings, read through
 * getTag().
 */
package com.talrolio.mpos.sdk.core.emv.tlv;

/**
 * The EMV tags a transaction's own data supplies.
 */
public enum TransactionTag {
    /**
     * Amounts come in two encodings: binary (81, 9F04) and numeric (9F02, 9F03).
     */
    AMOUNT_REFERENCE_CURRENCY("9F3A"),
    TRANSACTION_CURRENCY_CODE("5F2A"),
    AMOUNT_OTHER_BINARY("9F04"),
    AMOUNT_OTHER_NUMERIC("9F03"),
    AMOUNT_AUTHORISED_BINARY("81"),
    AMOUNT_AUTHORISED_NUMERIC("9F02"),
    TRANSACTION_TYPE("9C"),
    TRANSACTION_DATE("9A");

    private final String tag;

    TransactionTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
