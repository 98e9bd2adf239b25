package com.s.transaction

import com.s.do_.JobHandle
import com.s.do_.JobSource
import com.s.l.Subscriber
import com.s.command.CombinationCommand
import com.s.ed.TransactionListener
import com.s.reader.ReaderEvents
import com.s.response.CommandResponse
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

    /** Stops the chain here, as the step could not go on. */
    fun abort() {
        subscriber?.cancel()
    }

    /** As fail, showing message to the cardholder first. */
    fun fail(reason: FailureReason, message: UiRequest.MessageIdentifier) {
        showUiRequest(UiRequest(message))
        fail(reason)
    }

    /** The host, which answers the chain's requests. */
    var listener: TransactionListener? = null

    fun listener(): TransactionListener = listener!!

    private val combinationCommand = CombinationCommand()

    /** The command the chain's finish command last built. */
    fun combinationCommand(): CombinationCommand = combinationCommand

    /** Runs action as a job, then onSuccess with its response, or onException with what it threw. */
    fun runCommand(
        action: () -> CommandResponse?,
        onSuccess: (CommandResponse?) -> Unit,
        onException: (Throwable) -> Unit,
    ) {
        jobs.getJob<CommandResponse?>(0).execute(action, onSuccess, onException)
    }
}
