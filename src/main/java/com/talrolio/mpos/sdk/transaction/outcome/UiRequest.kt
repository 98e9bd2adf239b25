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
    enum class MessageIdentifier {
        APPROVED_PLEASE_SIGN, PROCESSING_ERROR, APPROVED, NOT_AUTHORISED, AUTHORISING_PLEASE_WAIT, PRESENT_CARD,
        PLEASE_INSERT_OR_SWIPE_CARD, INSERT_SWIPE_OR_TRY_ANOTHER_CARD, CARD_READ_OK_REMOVE_CARD
    }

    /** The reader's status shown with the message. */
    enum class Status { NOT_READY, READY_TO_READ, PROCESSING_ERROR, CARD_READ_SUCCESSFULLY }
}
