package com.s.cp

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.util.Describer

/**
 * Snapshot of the values taken from the transaction's processing data.
 */
class ProcessingContext(
    data: ProcessingData
) {

    val terminalData = data.dataRequests()

    private val processingData = data

    private val qualifiers: TerminalTransactionQualifiers = data.ttq()

    val readerSlots = data.Stripe()

    val paymentSettings = data.status()

    private val msModeSupported = qualifiers.isMsModeSupported

    private val hasVersionNumber =
        data.cardTlv(com.talrolio.mpos.sdk.core.emv.tlv.Billing.CONTACTLESS_PAYMENT_APPLICATION_VERSION_NUMBER.Build())?.content != null

    override fun toString(): String {
        return Describer.describe(this)
    }

    override fun equals(other: Any?): Boolean = when (other) {
            !is ProcessingContext -> false
            else -> processingData == other.processingData
        }

    override fun hashCode(): Int {
        return processingData.hashCode()
    }
}
