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
import com.s.l.Flow
import com.sdk.transaction.TransactionContext
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData

/**
 * What the Kotlin steps of a chain work on: their data, the processing data, the reader's events,
 * timers from jobs and the screen that shows UI requests. A step ends with next, which goes on to
 * the next step, or with fail, which stops the chain with a reason. It is also the transaction context
 * of the Java steps it runs: they get its data and move it on with proceed or terminate.
 */
open class StepChain<T> @JvmOverloads constructor(
    private val data: T,
    private val processingData: ProcessingData?,
    private val reader: ReaderEvents?,
    private val jobs: JobSource?,
    transactionData: TransactionData? = null,
    config: ReaderConfiguration? = null,
    private val screen: ((UiRequest) -> Unit)?,
) : TransactionContext(data, transactionData, config) {
    private var subscriber: Subscriber<Any?>? = null

    /** Why the chain stopped, or null while it has not failed. */
    var failure: FailureReason? = null
        private set

    override fun bind(subscriber: Subscriber<Any?>) {
        this.subscriber = subscriber
        super.bind(subscriber)
    }

    open fun data(): T = data

    open fun processingData(): ProcessingData = processingData!!

    fun reader(): ReaderEvents = reader!!

    open fun next() {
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
        reader!!.release()
    }

    /** Runs block after delayMillis unless the returned job is cancelled first. */
    fun schedule(delayMillis: Long, block: () -> Unit): JobHandle<Unit> =
        jobs!!.getJob<Unit>(delayMillis).also { it.execute({ }, { block() }, null) }

    fun showUiRequest(request: UiRequest) {
        screen!!(request)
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
        jobs!!.getJob<CommandResponse?>(0).execute(action, onSuccess, onException)
    }

    /** Runs the steps of chain on a new chain whose data builder makes; this chain goes on once they all ran. */
    override fun forkWith(builder: AuthDataBuilder<*>, chain: Subscriber<*>) {
        val child = StepChain(builder.build(this), processingData, reader, jobs, transactionData, config, screen)
        child.listener = listener
        (chain as Flow<Any?>).lift { _, _ -> next() }
        (chain as Subscriber<Any?>).begin(child)
    }
}
