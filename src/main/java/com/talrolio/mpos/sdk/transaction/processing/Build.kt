package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.transaction.TransactionData

/** The transaction with the combinations that can process it. */
class Build(val transactionData: TransactionData, val combinations: List<Any>)
