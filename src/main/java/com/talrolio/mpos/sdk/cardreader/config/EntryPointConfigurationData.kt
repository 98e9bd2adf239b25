/*
 * Carries nullable entry-point settings for contactless reading: flags for status check, zero
 * amounts and extended selection, four Amount limits and the terminal transaction qualifiers, with
 * toString delegated to ObjectPrinter.describe.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.shared.model.Amount
import com.shared.util.ObjectPrinter

data class EntryPointConfigurationData(
    val statusCheckSupported: Boolean?,
    val zeroAmountAllowed: Boolean?,
    val zeroAmountAllowedForOfflineAllowed: Boolean?,
    val readerContactlessTransactionLimit: Amount?,
    val readerContactlessFloorLimit: Amount?,
    val readerCvmRequiredLimit: Amount?,
    val terminalFloorLimit: Amount?,
    val terminalTransactionQualifiers: TerminalTransactionQualifiers?,
    val extendedSelectionSupportFlag: Boolean?
) {
    override fun toString(): String = ObjectPrinter.describe(this)
}
