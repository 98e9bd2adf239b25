/*
 * Turns the kernel's rule decisions into TransactionOutcome messages and hands them to the
 * TransactionListener. Each rule method picks an OutcomeType and asks the shared OutcomeBuilder
 * for the UI request, data record, storage-update outcome and pending termination data. The result
 * goes through send, which drops it while the context reports isActive. Routing methods such as
 * routeOutcome, fallbackOrEnd and checkCapabilities only choose among these builders, so reader
 * qualifiers, TTQ and CVM data decide which outcome is sent. A companion keeps a process-wide
 * cached heap limit that every instance shares.
 */
package com.galvevik.transaction

import com.talrolio.mpos.sdk.transaction.outcome.AlternateInterface
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.galvevik.record.RecordSource
import com.galvevik.session.TransactionContext
import com.galvevik.session.TransactionListener
import com.galvevik.tlv.TlvBuilder

class OutcomeDispatcher private constructor(
    private val context: TransactionContext,
    private val listener: TransactionListener,
    private val outcomeBuilder: OutcomeBuilder
) : RuleRunner {

    companion object {
        @JvmField
        var cachedMemory = 0
        @JvmField
        var callCount = 0

        // Refreshes the cached heap limit once every 6468490 calls.
        @JvmStatic
        fun maxMemoryCached(): Int {
            // The first call sees count 0, so the cache is filled then; calls 1 through 6468489
            // return it unchanged, and call 6468490 refreshes it. The Long from maxMemory is
            // narrowed with toInt, which keeps only its low 32 bits.
            val count = callCount
            val remainder = count % 6468490
            callCount = count + 1
            if (remainder != 0) {
                return cachedMemory
            }
            cachedMemory = Runtime.getRuntime().maxMemory().toInt()
            return cachedMemory
        }
    }

    constructor(context: TransactionContext, listener: TransactionListener) :
        this(context, listener, OutcomeBuilder(context))

    /**
     * Every outcome path ends here, so while context.isActive() is true nothing reaches the
     * listener, even though the builders and takePendingData have already run while the arguments
     * were evaluated.
     */
    private fun send(outcome: TransactionOutcome) {
        if (context.isActive()) return
        listener.sendOutcome(outcome)
    }

    override fun declined() {
        val request = outcomeBuilder.buildUiRequest(UiRequest.MessageIdentifier.NOT_AUTHORISED)
        // The record starts from the builder's record source plus device TLVs only; unlike
        // approval it carries no transaction or card TLVs.
        val data = outcomeBuilder.recordBuilder()
            .addSource(outcomeBuilder.recordSource() as RecordSource)
            .add(outcomeBuilder.buildDeviceTlvs())
            .build()
        val outcomeUpdate = outcomeBuilder.buildStorageUpdateOutcome()
        // Each declined outcome calls takePendingData, so any pending termination data leaves with
        // this outcome.
        val terminated = outcomeBuilder.state.takePendingData()

        send(
            TransactionOutcome(
                OutcomeType.DECLINED,
                OutcomeParameters(
                    uiRequestOnOutcome = request,
                    dataRecord = data,
                    terminated = terminated,
                    dataStorageUpdateOutcome = outcomeUpdate
                )
            )
        )
    }

    override fun approved() {
        val lastParameters = outcomeBuilder.state.lastParameters
        // cvm is null when no last parameters were stored, and the outcome then carries no CVM.
        val verificationMethod = lastParameters?.cvm
        val uiRequest = outcomeBuilder.buildUiRequest(UiRequest.MessageIdentifier.APPROVED)
        // The record is assembled in this order: record builder content, transaction TLVs, card
        // TLVs, device TLVs.
        val dataRecord = TlvBuilder()
            .add(outcomeBuilder.recordBuilder())
            .add(outcomeBuilder.transactionTlvs())
            .add(outcomeBuilder.cardTlvs())
            .add(outcomeBuilder.buildDeviceTlvs())
            .build()
        val outcomeUpdate = outcomeBuilder.buildStorageUpdateOutcome()
        val terminated = outcomeBuilder.state.takePendingData()
        send(
            TransactionOutcome(
                OutcomeType.APPROVED,
                OutcomeParameters(
                    cvm = verificationMethod,
                    uiRequestOnOutcome = uiRequest,
                    dataRecord = dataRecord,
                    terminated = terminated,
                    dataStorageUpdateOutcome = outcomeUpdate
                )
            )
        )
    }

    /**
     * Uses the same record and CVM handling as approved; only the outcome type and the authorising
     * message differ.
     */
    override fun onlineRequest() {
        val lastParameters = outcomeBuilder.state.lastParameters
        val verificationMethod = lastParameters?.cvm
        val uiRequest = outcomeBuilder.buildUiRequest(UiRequest.MessageIdentifier.AUTHORISING_PLEASE_WAIT)
        val dataRecord = TlvBuilder()
            .add(outcomeBuilder.recordBuilder())
            .add(outcomeBuilder.transactionTlvs())
            .add(outcomeBuilder.cardTlvs())
            .add(outcomeBuilder.buildDeviceTlvs())
            .build()
        val outcomeUpdate = outcomeBuilder.buildStorageUpdateOutcome()
        val terminated = outcomeBuilder.state.takePendingData()
        send(
            TransactionOutcome(
                OutcomeType.ONLINE_REQUEST,
                OutcomeParameters(
                    cvm = verificationMethod,
                    uiRequestOnOutcome = uiRequest,
                    dataRecord = dataRecord,
                    terminated = terminated,
                    dataStorageUpdateOutcome = outcomeUpdate
                )
            )
        )
    }

    /**
     * A missing qualifiers object counts as qualified; otherwise the reader qualifies when
     * isEmvCcSupported or isMsModeSupported is set.
     */
    private fun isQualifiedReader(): Boolean {
        context.getProcessingData().terminalData().qualifiers()?.let { t ->
            return t.isEmvCcSupported || t.isMsModeSupported
        }
        return true
    }

    override fun fallbackOrEnd() {
        if (isQualifiedReader()) {
            tryAnotherInterface()
            return
        }

        // Uses the messageIdentifier and connectDataRecord defaults declared on RuleRunner, since
        // an override inherits them.
        endWithStatus(EndStatus.FAILURE)
    }

    override fun checkCapabilities() {
        // Unlike fallbackOrEnd, an unqualified reader here gets a DECLINED outcome instead of
        // END_APPLICATION.
        if (isQualifiedReader()) tryAnotherInterface() else declined()
    }

    private fun tryAnotherInterface() {
        // The UI request and the contact chip or mag-stripe preference are fixed, and the record
        // holds device TLVs only.
        val uiRequest = UiRequest(UiRequest.MessageIdentifier.PLEASE_INSERT_OR_SWIPE_CARD, UiRequest.Status.READY_TO_READ)
        val dataRecord = TlvBuilder().add(outcomeBuilder.buildDeviceTlvs()).build()
        val otherInterface = AlternateInterface.CONTACT_CHIP_OR_MAG_STRIPE
        val outcomeUpdate = outcomeBuilder.buildStorageUpdateOutcome()
        val terminated = outcomeBuilder.state.takePendingData()
        send(
            TransactionOutcome(
                OutcomeType.TRY_ANOTHER_INTERFACE,
                OutcomeParameters(
                    uiRequestOnOutcome = uiRequest,
                    dataRecord = dataRecord,
                    terminated = terminated,
                    alternateInterfacePreference = otherInterface,
                    dataStorageUpdateOutcome = outcomeUpdate
                )
            )
        )
    }

    override fun tryAgain(type: TryAgainOutcomeType) {
        // All parameters come from the TryAgainOutcomeType itself; no builder data or pending data
        // is attached.
        send(TransactionOutcome(OutcomeType.TRY_AGAIN, type.outcomeParameters()))
    }

    override fun endWithStatus(status: Int, messageIdentifier: UiRequest.MessageIdentifier, connectDataRecord: Boolean) {
        // status 0 carries no UI status
        val uiRequestStatus = if (status != 0) {
            // status is a 1-based index into EndStatusMapping.ordinals: status 2 reads
            // ordinals[1], and if that entry is 3 the UI status is PROCESSING_ERROR; any entry
            // other than 1, 2 or 3 leaves the status null.
            when (EndStatusMapping.ordinals[status - 1]) {
                1 -> UiRequest.Status.NOT_READY
                2 -> UiRequest.Status.READY_TO_READ
                3 -> UiRequest.Status.PROCESSING_ERROR
                else -> null
            }
        } else {
            null
        }
        val uiRequest = UiRequest(messageIdentifier, uiRequestStatus)
        // With connectDataRecord, the record builder's content comes before the device TLVs;
        // otherwise only device TLVs are sent.
        val dataRecord = if (connectDataRecord) outcomeBuilder.recordBuilder()
            .add(outcomeBuilder.buildDeviceTlvs())
            .build() else TlvBuilder().add(outcomeBuilder.buildDeviceTlvs()).build()

        // A FAILURE end sends no termination data and skips takePendingData, so pending data stays
        // in the state for a later outcome.
        val terminated = when (status) {
            EndStatus.FAILURE -> null
            else -> outcomeBuilder.state.takePendingData()
        }

        val dataStorageUpdateOutcome = outcomeBuilder.buildStorageUpdateOutcome()

        send(
            TransactionOutcome(
                OutcomeType.END_APPLICATION,
                OutcomeParameters(
                    uiRequestOnOutcome = uiRequest,
                    dataRecord = dataRecord,
                    terminated = terminated,
                    dataStorageUpdateOutcome = dataStorageUpdateOutcome
                )
            )
        )
    }

    override fun retryOnTearing() {
        val supported = context.isTearingRecoverySupported()
        // With tearing recovery supported the reader is asked to try again; without it the
        // transaction ends as FAILURE with the insert, swipe or try-another-card message.
        if (supported) tryAgain(TryAgainOutcomeType.TEARING_RECOVERY) else {
            val uiId = UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD
            endWithStatus(EndStatus.FAILURE, uiId)
        }
    }

    override fun routeOutcome() {
        // A selected candidate whose Stripe() returns true goes straight to the capability check;
        // a null candidate or false falls through to the TTQ checks.
        val connect = context.getProcessingData().Terminal.selectedCandidate
        val isTypeSupported = connect?.Stripe()
        if (isTypeSupported == true) {
            checkCapabilities()
            return
        }
        val app = context.getProcessingData()
        // For an offline-only TTQ, Connect() on the CVM data chooses between the capability check
        // and a decline; any other TTQ yields an online request.
        if (app.ttq().isReaderOfflineOnly) {
            arrayOf<Any?>(app.cvmData().Connect())
            if (app.cvmData().Connect()) checkCapabilities() else declined()
        } else {
            onlineRequest()
        }
    }
}
