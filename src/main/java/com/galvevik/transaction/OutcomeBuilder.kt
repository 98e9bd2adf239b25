package com.galvevik.transaction

import com.galvevik.record.RecordSource
import com.galvevik.session.TransactionContext
import com.galvevik.tlv.TlvBuilder
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/**
 * Builds the parts of an outcome from the context: the UI request, the data record (the context's
 * TLV) and what the state holds. The context keeps no transaction, device or storage TLVs of its
 * own, so those parts are empty.
 */
class OutcomeBuilder(private val context: TransactionContext) {
    val state = State()

    /** What the outcomes so far left: the last parameters and data a terminated transaction hands on. */
    class State {
        var lastParameters: OutcomeParameters? = null
        var pendingData: List<Tlv>? = null

        /** Hands the pending data on once. */
        fun takePendingData(): List<Tlv>? = pendingData.also { pendingData = null }
    }

    fun buildUiRequest(id: UiRequest.MessageIdentifier) = UiRequest(id, UiRequest.Status.CARD_READ_SUCCESSFULLY)

    fun recordBuilder() = TlvBuilder()

    fun recordSource(): Any = RecordSource { listOfNotNull(context.getTlv()) }

    fun cardTlvs(): List<Tlv> = listOfNotNull(context.getTlv())

    fun transactionTlvs(): List<Tlv> = emptyList()

    fun buildDeviceTlvs(): List<Tlv> = emptyList()

    fun buildStorageUpdateOutcome(): List<Tlv>? = null
}
