/*
 * Groups terminal transaction qualifiers with their config, processing config and reader slots;
 * any of them may be null, and toString goes through Describer.
 */
package com.s.qualifiers

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.s.processing.ProcessingConfig
import com.s.reader.ReaderSlots
import com.s.util.Describer

data class QualifierData(
    val qualifiers: TerminalTransactionQualifiers?,
    val config: QualifierConfig?,
    val processingConfig: ProcessingConfig?,
    val readerSlots: ReaderSlots?
) {

    override fun toString(): String = Describer.describe(this)
}
