/*
 * Runs a block once on the holder's background dispatcher after a fixed delay, launched from the
 * holder's scope. The outcome goes to optional callbacks: the result on success, the block's own
 * exception if the block throws, or a TaskException wrapping any other error. Cancellation is
 * reported to neither callback.
 */
package com.s.scheduling

import com.s.errors.HandledException
import com.s.errors.TaskException
import com.s.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DelayedTask<R:Any>(
    private val checkDelayMillis: Long,
    private val scopeHolder: ScopeHolder
) : Task<R> {

    private var job: Job? = null

    override fun execute(block: () -> R, onSuccess: ((R) -> Unit)?, onFailure: ((Throwable) -> Unit)?) {
        job = scopeHolder.scope().launch {
            try {
                val result: R = withContext(scopeHolder.dispatchers.dispatcher) {
                    delay(checkDelayMillis)
                    try {
                        block.invoke()
                    }catch (e: Exception) {
                        // Already reported here, so the outer handler must not report it again.
                        onFailure?.invoke(e)
                        throw HandledException();
                    }
                }
                onSuccess?.invoke(result)
            } catch (e: Exception) {
                // Cancellation from cancel() or a scope reset arrives here and is not treated as a
                // failure.
                if (e !is HandledException && e !is CancellationException) {
                    onFailure?.invoke(TaskException(e))
                }
            } finally {
                // Cleared once the run ends, so a later cancel() has no finished job to cancel.
                job = null
            }
        }
    }

    override fun cancel() {
        job?.cancel()
        scopeHolder.reset()
    }

}
