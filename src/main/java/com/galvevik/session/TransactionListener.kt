package com.galvevik.session

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/** Told of a transaction's UI requests and outcome; finds the terminal's CA public keys. */
interface TransactionListener {
    fun showUi(request: UiRequest)

    fun findPublicKey(rid: String, caIndex: String): TerminalCAPublicKey

    fun sendOutcome(outcome: TransactionOutcome)
}
