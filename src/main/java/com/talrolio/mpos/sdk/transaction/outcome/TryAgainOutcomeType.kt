package com.talrolio.mpos.sdk.transaction.outcome

/**
 * Why a transaction is tried again: after cardholder verification on the device, a plain retry, or
 * recovery from a torn transaction. Each asks for the card to be presented again.
 */
enum class TryAgainOutcomeType {
    CD_CVM, REGULAR, TEARING_RECOVERY;

    fun outcomeParameters(): OutcomeParameters = OutcomeParameters(
        uiRequestOnRestart = UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ)
    )
}
