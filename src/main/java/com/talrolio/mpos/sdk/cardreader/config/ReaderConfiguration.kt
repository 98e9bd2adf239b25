package com.talrolio.mpos.sdk.cardreader.config

/** The reader's configuration per transaction type, and the terminal's configuration. */
open class ReaderConfiguration(val transactionTypeConfigurations: List<TransactionTypeConfiguration>, val terminalConfiguration: TerminalConfiguration?) {
    constructor(transactionTypeConfigurations: List<TransactionTypeConfiguration>) : this(transactionTypeConfigurations, null)

    constructor(terminalConfiguration: TerminalConfiguration) : this(emptyList(), terminalConfiguration)
}
