package com.talrolio.mpos.sdk.core.emv.tlv

/** EMV tags by name. */
enum class Billing(private val tag: String) {
    APPLICATION_INTERCHANGE_PROFILE("82"),
    APPLICATION_USAGE_CONTROL("9F07"),
    APPLICATION_VERSION_NUMBER_CARD("9F08"),
    APPLICATION_EFFECTIVE_DATE("5F25"),
    ISSUER_COUNTRY_CODE("5F28"),
    READ_RECORD_RESPONSE_MESSAGE_TEMPLATE("70");

    /** The tag as hex digits. */
    fun Build(): String = tag
}
