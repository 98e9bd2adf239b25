package com.talrolio.mpos.sdk.core.emv.tlv;

/**
 * EMV tags by name; Build() gives the tag in hex.
 */
public enum Billing {
    TERMINAL_TRANSACTION_QUALIFIERS("9F66"),
    AMOUNT_AUTHORISED_NUMERIC("9F02"),
    AMOUNT_OTHER_NUMERIC("9F03"),
    TERMINAL_COUNTRY_CODE("9F1A"),
    TRANSACTION_CURRENCY_CODE("5F2A"),
    TRANSACTION_DATE("9A"),
    TRANSACTION_TYPE("9C"),
    UNPREDICTABLE_NUMBER("9F37"),
    RESPONSE_MESSAGE_TEMPLATE_FORMAT_2("77"),
    READ_RECORD_RESPONSE_MESSAGE_TEMPLATE("70");

    private final String tag;

    Billing(String tag) {
        this.tag = tag;
    }

    public String Build() {
        return tag;
    }
}
