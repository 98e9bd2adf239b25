package com.lorlatec.transaction

import com.lorlatec.timing.TimeoutHandle
import com.s.ed.TransactionListener
import com.talrolio.mpos.sdk.cardreader.CardReader
import com.s.l.Subscriber
import com.s.transaction.RuleCodes
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * What the data storage steps work on: their data, the processing data, the host's listener and
 * a scheduler for time limits. A step ends with complete, which goes on, or with processError,
 * which ends the chain with a rule code and the message to show.
 */
class StepContext<T>(
    private val stepData: T,
    private val processingData: ProcessingData,
    private val listener: TransactionListener,
    private val scheduler: ScheduledExecutorService,
) {
    private var subscriber: Subscriber<Any?>? = null
    private var cardReader: CardReader? = null

    /** A context whose steps also talk to the card through cardReader. */
    constructor(
        stepData: T,
        processingData: ProcessingData,
        listener: TransactionListener,
        scheduler: ScheduledExecutorService,
        cardReader: CardReader,
    ) : this(stepData, processingData, listener, scheduler) {
        this.cardReader = cardReader
    }

    /** The rule code and message the chain ended with, or null while it has not failed. */
    var error: Pair<RuleCodes, UiRequest.MessageIdentifier>? = null
        private set

    fun bind(subscriber: Subscriber<Any?>) {
        this.subscriber = subscriber
    }

    fun stepData(): T = stepData

    fun processingData(): ProcessingData = processingData

    fun getListener(): TransactionListener = listener

    fun cardReader(): CardReader = cardReader!!

    /** Runs block off the caller's thread, then onSuccess, or onError with what block threw. */
    fun runAsync(block: () -> Unit, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        scheduler.execute { runCatching(block).fold({ onSuccess() }, onError) }
    }

    /**
     * Sends command off the caller's thread and hands its response to onResponse; a command that
     * throws ends the chain as a failed data storage read.
     */
    fun <R> sendCommand(command: () -> R, onResponse: (R) -> Unit) {
        scheduler.execute {
            runCatching(command).fold(onResponse) {
                processError(RuleCodes.DATA_STORAGE_FAILED, UiRequest.MessageIdentifier.PROCESSING_ERROR)
            }
        }
    }

    /** Runs block after millis unless the returned handle is cancelled first. */
    fun scheduleTimeout(millis: Long, block: () -> Unit): TimeoutHandle<Unit> =
        TimeoutHandle(scheduler.schedule<Unit>({ block() }, millis, TimeUnit.MILLISECONDS))

    fun complete() {
        subscriber?.onNext(this)
    }

    fun processError(code: RuleCodes, message: UiRequest.MessageIdentifier) {
        error = Pair(code, message)
        subscriber?.cancel()
    }
}
