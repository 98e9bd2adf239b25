package com.stripe.hardware.reactive

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/**
 * Starts waiting for the flow's first value, runs [block], and gives that value, or a failure when
 * [timeout] passes first or the wait fails.
 */
suspend fun <T> Flow<T>.awaitFirstWithBlockAndTimeout(timeout: Duration, block: suspend () -> Unit): Result<T> =
    runCatching {
        withTimeout(timeout) {
            coroutineScope {
                // Unconfined, the collection (and each collector a merged flow launches) starts before
                // the block runs, so a value the block causes is not missed.
                val first = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { first() }
                block()
                first.await()
            }
        }
    }.onFailure { if (it is CancellationException) currentCoroutineContext().ensureActive() }
