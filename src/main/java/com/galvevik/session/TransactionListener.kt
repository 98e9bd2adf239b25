package com.galvevik.session

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/**
 * Told of a transaction's UI requests and outcome; finds the terminal's CA public keys. A step
 * tells it without the session (showUi, findPublicKey, sendOutcome), the kernel selection with
 * the session the transaction runs in; the session forms go to the plain ones unless overridden.
 */
interface TransactionListener {
    fun showUi(request: UiRequest): Unit = throw UnsupportedOperationException("${javaClass.simpleName} takes UI requests with their session")

    fun findPublicKey(rid: String, caIndex: String): TerminalCAPublicKey = throw UnsupportedOperationException("${javaClass.simpleName} finds keys for a session")

    fun sendOutcome(outcome: TransactionOutcome): Unit = throw UnsupportedOperationException("${javaClass.simpleName} takes outcomes with their session")

    fun onOutcome(session: TransactionSession, outcome: TransactionOutcome) = sendOutcome(outcome)

    fun onUiRequest(session: TransactionSession, uiRequest: UiRequest) = showUi(uiRequest)

    fun getCaPublicKey(session: TransactionSession, rid: String, index: String): TerminalCAPublicKey = findPublicKey(rid, index)

    fun onExtendedLoggingDataRequest(request: ExtendedLoggingDataRequest, response: (ExtendedLoggingDataResponse) -> Unit): Unit =
        throw UnsupportedOperationException("${javaClass.simpleName} keeps no extended logging data")

    fun onDataStorageRequest(request: DataStorageRequest, response: (DataStorageResponse) -> Unit): Unit =
        throw UnsupportedOperationException("${javaClass.simpleName} keeps no data storage")
}
