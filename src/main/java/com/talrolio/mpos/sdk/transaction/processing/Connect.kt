package com.talrolio.mpos.sdk.transaction.processing

/** The processing indicators of one reader combination for the transaction in hand. */
class Connect(private val contactlessApplicationNotAllowed: Boolean = false) {
    /** Whether this combination may not process the transaction contactless. */
    fun Billing(): Boolean = contactlessApplicationNotAllowed
}
