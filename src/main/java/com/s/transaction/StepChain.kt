package com.s.transaction

import com.s.do_.JobHandle
import com.s.do_.JobSource
import com.s.l.Subscriber
import com.s.reader.ReaderEvents
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/**
 * What the Kotlin steps of a chain work on: their data, the processing data, the reader's events,
 * timers from jobs and the screen that shows UI requests. A step ends with next, which goes on to
 * the next step, or with fail, which stops the chain with a reason.
 */
class StepChain<T>(
    private val data: T,
    private val processingData: ProcessingData,
    private val reader: ReaderEvents,
    private val jobs: JobSource,
    private val screen: (UiRequest) -> Unit,
) {
    private var subscriber: Subscriber<Any?>? = null

    /** Why the chain stopped, or null while it has not failed. */
    var failure: FailureReason? = null
        private set

    fun bind(subscriber: Subscriber<Any?>) {
        this.subscriber = subscriber
    }

    fun data(): T = data

    fun processingData(): ProcessingData = processingData

    fun reader(): ReaderEvents = reader

    fun next() {
        subscriber?.onNext(this)
    }

    /** Stops the chain here, without a failure. */
    fun stop() {
        subscriber?.cancel()
    }

    fun fail(reason: FailureReason) {
        failure = reason
        subscriber?.cancel()
    }

    /** No more reader events for this chain. */
    fun release() {
        reader.release()
    }

    /** Runs block after delayMillis unless the returned job is cancelled first. */
    fun schedule(delayMillis: Long, block: () -> Unit): JobHandle<Unit> =
        jobs.getJob<Unit>(delayMillis).also { it.execute({ }, { block() }, null) }

    fun showUiRequest(request: UiRequest) {
        screen(request)
    }
}
