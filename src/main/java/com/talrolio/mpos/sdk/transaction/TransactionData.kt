package com.talrolio.mpos.sdk.transaction

import com.s.emv3.TransactionType2

/** The transaction being processed. */
class TransactionData(val type: TransactionType2)
