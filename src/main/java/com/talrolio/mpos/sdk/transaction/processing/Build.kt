package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData

/**
 * The transaction with the combinations that can process it; indicatorPairs pairs each combination with its
 * pre-processing indicators.
 */
class Build(val transactionData: TransactionData, val combinations: List<Any>) {
    @JvmField
    val Dashboard: TransactionData = transactionData

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val Billing: List<CombinationConfiguration> = combinations as List<CombinationConfiguration>

    @JvmField
    val indicatorPairs: MutableList<Pair<CombinationConfiguration, Connect>> = mutableListOf()

    fun Dashboard(): TransactionData = transactionData
}
