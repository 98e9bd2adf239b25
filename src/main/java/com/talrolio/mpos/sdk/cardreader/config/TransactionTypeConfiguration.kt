package com.talrolio.mpos.sdk.cardreader.config

import com.s.emv3.TransactionType2

/** The combinations (AID and kernel) configured for one transaction type. */
class TransactionTypeConfiguration(
    val transactionType: TransactionType2,
    val combinationConfigurations: List<Any>,
)
