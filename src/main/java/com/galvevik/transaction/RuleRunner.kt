package com.galvevik.transaction

import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/**
 * The ways a step ends a transaction with an outcome.
 */
interface RuleRunner {
    fun approved()

    fun declined()

    fun onlineRequest()

    fun fallbackOrEnd()

    fun checkCapabilities()

    fun tryAgain(type: TryAgainOutcomeType)

    /** Ends the application with a status (0: none), a message and, if asked, the data record. */
    fun endWithStatus(
        status: Int = EndStatus.FAILURE,
        messageIdentifier: UiRequest.MessageIdentifier = UiRequest.MessageIdentifier.PROCESSING_ERROR,
        connectDataRecord: Boolean = false
    )

    fun retryOnTearing()

    fun routeOutcome()
}
