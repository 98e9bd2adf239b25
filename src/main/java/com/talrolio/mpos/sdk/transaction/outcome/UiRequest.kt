package com.talrolio.mpos.sdk.transaction.outcome

/**
 * What the reader shows the cardholder: a message, a status, how long to hold it (in units of
 * 100 ms), and the language, value and currency that go with it.
 */
class UiRequest(
    val messageIdentifier: MessageIdentifier? = null,
    val status: Any? = null,
    val holdTime: Int? = null,
    val languagePreference: String? = null,
    val valueQualifier: Any? = null,
    val value: Any? = null,
    val currencyCode: String? = null,
) {
    enum class MessageIdentifier { APPROVED_PLEASE_SIGN, PROCESSING_ERROR }
}
