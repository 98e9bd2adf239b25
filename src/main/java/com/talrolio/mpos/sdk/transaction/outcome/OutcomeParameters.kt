package com.talrolio.mpos.sdk.transaction.outcome

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The outcome of a kernel run as the EMV outcome parameter set has it: status, start, the
 * cardholder verification method, the UI requests on outcome and on restart, online response
 * data, data record, discretionary data, alternate interface preference, receipt, removal timeout
 * and field off request; with the data of a terminated transaction and the data storage update.
 */
class OutcomeParameters @JvmOverloads constructor(
    val status: Any? = null,
    val start: Any? = null,
    val cvm: CardholderVerificationMethod? = null,
    val uiRequestOnOutcome: UiRequest? = null,
    val uiRequestOnRestart: UiRequest? = null,
    val onlineResponseData: Any? = null,
    val dataRecord: Any? = null,
    val discretionaryData: Any? = null,
    val alternateInterfacePreference: Any? = null,
    val receipt: Any? = null,
    val removalTimeout: Long = 0L,
    val fieldOffRequest: Any? = null,
    val terminated: List<Tlv>? = null,
    val dataStorageUpdateOutcome: List<Tlv>? = null,
)
