package com.s.finishcommand

import com.s.do_.JobHandle
import com.s.do_.JobSource
import com.lorlatec.request.DataRequest
import com.s.ds.Codec
import com.s.ds.hexToBytes
import com.s.ed.InternalTransaction
import com.s.ed.TransactionListener
import com.s.finishdata.FinishCommandData
import com.s.l.DefaultFlow
import com.s.reader.ReaderEvents
import com.s.transaction.FailureReason
import com.s.transaction.StepChain
import com.sdk.card.StandInCard
import com.talrolio.mpos.sdk.cardreader.CardReader
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FinishCommandTest {
    /**
     * The card answers with these two values, which reappear inside the kept response template.
     */
    private val card = StandInCard("1980".hexToBytes(), "08010100".hexToBytes(), mutableMapOf())
    private val sent = mutableListOf<String>()
    private val shown = mutableListOf<UiRequest>()
    private val timers = mutableListOf<() -> Unit>()
    private var logRequest: ((ExtendedLoggingDataResponse) -> Unit)? = null
    private var proceeded = false
    /**
     * The data request fills the DOL's single entry with four bytes, which appear in the command
     * as 8304 followed by 36004000.
     */
    private val processing = ProcessingData(listOf(), listOf()).apply {
        dol = "9F6604".hexToBytes()
        dataRequests().Dashboard { (it as DataRequest).value = "36004000".hexToBytes() }
    }

    /** Commands run at once; timers run when the test fires them. */
    private val jobs = object : JobSource {
        // Each handle keeps its own cancelled flag, so cancelling one job leaves the others
        // untouched.
        override fun <R> getJob(registryKey: Long): JobHandle<R> = object : JobHandle<R> {
            var cancelled = false
            override fun cancel() {
                cancelled = true
            }

            override fun execute(body: () -> R, onResult: ((R) -> Unit)?, onError: ((Throwable) -> Unit)?) {
                // A job cancelled before it runs does nothing, so a queued timer cancelled in the
                // meantime is skipped when the test fires it.
                val run = fun() {
                    if (cancelled) return
                    // A throwing body goes to onError and skips onResult.
                    val result = try { body() } catch (e: Throwable) { onError?.invoke(e); return }
                    onResult?.invoke(result)
                }
                // Key 0 runs at once; any other key is queued in timers until the test fires it.
                if (registryKey == 0L) run() else timers += run
            }
        }

        override fun reset() = Unit
    }

    private fun start(channel: (ByteArray) -> ByteArray = card::transceive): StepChain<FinishCommandData> {
        // Each APDU is logged as hex in sent before the channel answers it, so it is recorded even
        // when the channel throws.
        val reader = ReaderEvents().apply { this.card = CardReader { apdu -> sent += Codec.bytesToHex(apdu); channel(apdu) } }
        // UI requests emitted by the chain are collected in shown.
        val chain = StepChain(FinishCommandData(), processing, reader, jobs) { shown += it }
        chain.listener = object : TransactionListener {
            override fun onExtendedLoggingDataRequest(request: ExtendedLoggingDataRequest, onResult: (ExtendedLoggingDataResponse) -> Unit) {
                // Keeps the callback so that the test decides when, or whether, the host's logging
                // data arrives.
                logRequest = onResult
            }
            override fun onDataStorageRequest(request: DataStorageRequest, onResult: (DataStorageResponse) -> Unit) = Unit
            override fun onUiRequest(transaction: InternalTransaction, uiRequest: UiRequest) = Unit
            override fun onCAPKeyRequest(transaction: InternalTransaction, rid: String, index: String): TerminalCAPublicKey? = null
            override fun onComplete(transaction: InternalTransaction, transactionOutcome: TransactionOutcome) = Unit
        }
        val flow = DefaultFlow<Any?>()
        // The first stage binds the chain to this flow, then starts FinishContactlessMsd on the
        // chain it received.
        flow.lift { _, value -> chain.bind(flow); FinishContactlessMsd(value as StepChain<FinishCommandData>).start() }
        flow.lift { _, _ -> proceeded = true }
        flow.begin(chain)
        return chain
    }

    @Test
    fun sendsTheCommandTemplateAndKeepsTheCardsAnswer() {
        start()

        // Worked length: 830436004000 is six bytes, hence Lc 06; the trailing 00 is Le.
        assertEquals(listOf("80A80000" + "06" + "830436004000" + "00"), sent)
        assertTrue(proceeded)
        // Worked length: the 0A after 77 covers 82 02 1980 (four bytes) plus 94 04 08010100 (six
        // bytes), which is ten bytes.
        assertEquals("770A820219809404" + "08010100", Codec.bytesToHex(processing.commandResponse!!.content))
    }

    @Test
    fun aFailedAnswerIsNotKept() {
        // A bare 6985 status still lets the flow continue, but nothing is stored.
        start { "6985".hexToBytes() }

        assertTrue(proceeded)
        assertNull(processing.commandResponse)
    }

    @Test
    fun aCommandThatThrowsStopsTheChain() {
        // The exception stops the flow before the second stage.
        start { throw IllegalStateException("card gone") }

        assertFalse(proceeded)
    }

    @Test
    fun withExtendedLoggingTheHostsDataFollowsTheTemplateAndALateTimeoutIsIgnored() {
        // With even set, nothing is sent until the listener answers.
        processing.even = true
        val chain = start()
        assertTrue(sent.isEmpty())

        logRequest!!(ExtendedLoggingDataResponse(Tlv("9F5D", "01".hexToBytes())))
        // The timer fires after the answer and has no effect, so no failure is recorded.
        timers.forEach { it() }

        // Worked length: the host's 9F5D0101 adds four bytes to the six-byte template, so Lc grows
        // from 06 to 0A.
        assertEquals(listOf("80A80000" + "0A" + "830436004000" + "9F5D0101" + "00"), sent)
        assertTrue(proceeded)
        assertNull(chain.failure)
    }

    @Test
    fun withoutTheHostsAnswerTheTimeoutFailsAndALateAnswerIsDropped() {
        processing.even = true
        val chain = start()

        // Firing the timer first fails the chain with TIMEOUT and shows one PROCESSING_ERROR
        // request; the answer given afterwards sends nothing.
        timers.forEach { it() }
        logRequest!!(ExtendedLoggingDataResponse(Tlv("9F5D", "01".hexToBytes())))

        assertEquals(FailureReason.TIMEOUT, chain.failure)
        assertEquals(UiRequest.MessageIdentifier.PROCESSING_ERROR, shown.single().messageIdentifier)
        assertTrue(sent.isEmpty())
        assertFalse(proceeded)
    }
}
