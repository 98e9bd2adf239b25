package com.talrolio.mpos.sdk.cardreader.config

/** The reader's configuration per transaction type. */
class ReaderConfiguration(val transactionTypeConfigurations: List<TransactionTypeConfiguration>)
