/*
 * Hands the processing data to the listener as a DataStorageRequest and waits for its asynchronous
 * response, racing it against a 30-second timeout. The completed flag makes the two outcomes
 * exclusive: whichever side calls getAndSet first wins. So the step either completes once or
 * reports a timeout processing error, never both.
 */
package com.s.di

import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.s.dg.ReadDataStorageData
import com.s.l.Subscriber
import com.lorlatec.timing.TimeoutHandle
import com.s.transaction.RuleCodes
import com.lorlatec.transaction.StepContext
import java.util.concurrent.atomic.AtomicBoolean

class StorageRequestStep : DataStorageStep {

    /**
     * Kept so the response callback can cancel the pending timeout once an answer arrives.
     */
    private var timeoutHandle: TimeoutHandle<Unit>? = null
    private val completed = AtomicBoolean(false)
    private val timeoutMillis = 30_000L

    override fun start(subscriber: Subscriber<*>, o: Any?) {
        DataStorageStep.Defaults.start(this, subscriber, o as StepContext<*>)
    }

    override fun process(context: StepContext<ReadDataStorageData>) {
        timeoutHandle = context.scheduleTimeout(timeoutMillis) {
            if (completed.getAndSet(true)) return@scheduleTimeout
            context.processError(
                RuleCodes.TIMEOUT,
                UiRequest.MessageIdentifier.PROCESSING_ERROR
            )
        }
        val request = DataStorageRequest(context.processingData())
        context.getListener().onDataStorageRequest(
            request
        ) { response: DataStorageResponse ->
            timeoutHandle?.cancel()
            if (!completed.getAndSet(true)) {
                // An invalid response still completes the step, leaving dataStorage unchanged.
                if (response.isValid()) context.processingData().dataStorage = response.toDataStorage()
                context.complete()
            }
        }
    }
}
