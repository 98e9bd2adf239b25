/*
 * Runs FinishStep inside a DefaultFlow against a reader configuration that holds one purchase
 * combination, then checks whether the flow moved on to a second stage. The step takes the
 * transaction amount and the combination's settings from the StepChain. It writes its result into
 * the shared ProcessingData, whose SDKs field the tests inspect. An amount of 1.00 passes the
 * combination and 100.00 does not.
 */
package com.s.finish

import com.s.do_.JobHandle
import com.s.do_.JobSource
import com.s.ds.hexToBytes
import com.s.emv3.TransactionType2
import com.s.l.DefaultFlow
import com.s.reader.ReaderEvents
import com.s.transaction.StepChain
import com.shared.model.Amount
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.processing.Build
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FinishStepTest {
    private val processing = ProcessingData(listOf(), listOf())
    /**
     * Set only by the stage lifted after FinishStep, so it shows whether FinishStep let the flow
     * continue.
     */
    private var proceeded = false

    /**
     * A job source whose getJob always throws and whose reset does nothing.
     */
    private val noJobs = object : JobSource {
        override fun <R> getJob(registryKey: Long): JobHandle<R> = throw UnsupportedOperationException()
        override fun reset() = Unit
    }

    /** Runs the finish step for amount on one combination with a transaction limit of 100.00 that supports the status check. */
    private fun run(amount: String) {
        val combination = CombinationConfiguration("A0000001523010", "06",
            EntryPointConfigurationData(true, true, true, Amount(BigDecimal("100.00")), null, null, null,
                TerminalTransactionQualifiers("36C04000".hexToBytes()), false),
            false, false, false, false, null)
        val transaction = TransactionData(TransactionType2.TRANSACTION_TYPE_PURCHASE, null, null, null, null, Amount(BigDecimal(amount)))
        val config = ReaderConfiguration(listOf(TransactionTypeConfiguration(TransactionType2.TRANSACTION_TYPE_PURCHASE, listOf(combination))), null)
        // The empty trailing lambda ignores whatever the chain passes to it; FinishCommandTest
        // uses the same slot to collect UI requests.
        val chain = StepChain<Build?>(null, processing, ReaderEvents(), noJobs, transaction, config) { }
        val flow = DefaultFlow<Any?>()
        flow.lift(FinishStep())
        // Second stage: reached only if FinishStep passes the chain on.
        flow.lift { _, _ -> proceeded = true }
        flow.begin(chain)
    }

    @Test
    fun runsTheCombinationStagesAndKeepsTheirResult() {
        run("1.00")

        assertTrue(proceeded)
        // single() also fails the test unless exactly one indicator pair was produced for the one
        // combination.
        val indicators = processing.SDKs.indicatorPairs.single().second
        // The status check (the Kotlin stage) asked for an online cryptogram in the TTQ copy.
        assertTrue(indicators.Connect())
        // Worked check: the configured qualifiers were 36C04000 and the copy is 36804000, so only
        // the second byte differs, C0 against 80.
        assertEquals("36804000", indicators.As()!!.toHexString())
    }

    @Test
    fun noAllowedCombinationEndsTheChain() {
        // 100.00 equals the combination's limit, and such an amount is not allowed: the flow stops
        // before the second stage and SDKs stays null.
        run("100.00")

        assertFalse(proceeded)
        assertNull(processing.SDKs)
    }
}
