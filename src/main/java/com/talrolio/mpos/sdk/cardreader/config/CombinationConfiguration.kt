/*
 * Holds the settings of one application identifier and kernel pairing: support flags, a list of
 * byte-array data container entries and optional entry point configuration data. Each getter
 * forwards one field of that entry point data. A null result therefore means either that the field
 * is null or that no entry point data was given. kernelId is the only var, so it can be reassigned
 * after construction.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.shared.model.Amount
import com.shared.util.ObjectPrinter

/**
 * Generated equals compares dataContainerReadList element by element, and ByteArray equality is by
 * reference. Equal contents held in different arrays therefore do not match.
 */
data class CombinationConfiguration(
    val applicationIdentifier: String?,
    var kernelId: String?,
    val entryPointConfigurationData: EntryPointConfigurationData?,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<ByteArray>?
) {
    fun getStatusCheckSupported(): Boolean? {
        return entryPointConfigurationData?.statusCheckSupported
    }

    fun getZeroAmountAllowed(): Boolean? {
        return entryPointConfigurationData?.zeroAmountAllowed
    }

    fun getZeroAmountAllowedForOfflineAllowed(): Boolean? {
        return entryPointConfigurationData?.zeroAmountAllowedForOfflineAllowed
    }

    fun getReaderContactlessTransactionLimit(): Amount? {
        return entryPointConfigurationData?.readerContactlessTransactionLimit
    }

    fun getReaderContactlessFloorLimit(): Amount? {
        return entryPointConfigurationData?.readerContactlessFloorLimit
    }

    fun getReaderCvmRequiredLimit(): Amount? {
        return entryPointConfigurationData?.readerCvmRequiredLimit
    }

    fun getTerminalFloorLimit(): Amount? {
        return entryPointConfigurationData?.terminalFloorLimit
    }

    fun getTerminalTransactionQualifiers(): TerminalTransactionQualifiers? {
        return entryPointConfigurationData?.terminalTransactionQualifiers
    }

    fun getExtendedSelectionSupportFlag(): Boolean? {
        return entryPointConfigurationData?.extendedSelectionSupportFlag
    }

    override fun toString(): String {
        return ObjectPrinter.describe(this)
    }
}
