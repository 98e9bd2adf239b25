/*
 * Immutable bundle of terminal-side inputs for one transaction: qualifiers, amounts, merchant
 * name, currency, label, type, unpredictable number and a flag.
 */
package com.s.terminal

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.s.emv3.TransactionType2
import com.s.amount.Amount
import com.s.util.Describer
import java.util.Currency

/**
 * Generated equals and hashCode cover all nine properties. The ByteArray is compared by reference,
 * not by content.
 */
data class TerminalTransactionData(
    val qualifiers: TerminalTransactionQualifiers?,
    private val amount: Amount?,
    private val otherAmount: Amount?,
    private val merchantName: String?,
    private val currency: Currency?,
    private val label: String?,
    private val transactionType: TransactionType2?,
    private val unpredictableNumber: ByteArray?,
    val flag: Boolean
) {

    /**
     * Replaces the generated toString, which would list every property, with the Describer output.
     */
    override fun toString(): String {
        return Describer.describe(this)
    }
}
