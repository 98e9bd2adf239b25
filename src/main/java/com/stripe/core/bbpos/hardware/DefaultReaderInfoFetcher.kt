/*
 * Fetches the reader's info by asking the controller for it and waiting on the listener's info and
 * exception flows merged into one. The wait is limited to FETCH_TIMEOUT, and the value it yields
 * is turned into a Result.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.hardware.reactive.ReaderInfoFetcher
import com.stripe.hardware.reactive.awaitFirstWithBlockAndTimeout
import com.stripe.hardware.status.ReaderException
import com.stripe.hardware.status.ReaderInfo
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.merge

internal class DefaultReaderInfoFetcher(
    private val readerInfoController: ReaderInfoController,
    private val readerStatusListener: ReactiveReaderStatusListener
) : ReaderInfoFetcher {
    override suspend fun fetchReaderInfo(): Result<ReaderInfo> {
        val latestInfoFlow = merge(
            readerStatusListener.readerInfoFlow,
            readerStatusListener.readerExceptionFlow
        )

        // requestReaderInfo runs as the block given to the wait rather than beforehand, with
        // FETCH_TIMEOUT as the limit.
        val result = latestInfoFlow.awaitFirstWithBlockAndTimeout(FETCH_TIMEOUT) {
            readerInfoController.requestReaderInfo()
        }

        // A ReaderInfo becomes success. A ReaderException becomes failure with that same
        // exception. Any other value becomes a generic failure, and a failure from the wait is
        // passed on unchanged.
        return result.fold(
            onSuccess = {
                when (it) {
                    is ReaderInfo -> Result.success(it)
                    is ReaderException -> Result.failure(it)
                    else -> Result.failure(Exception("Should never happen"))
                }
            },
            onFailure = { Result.failure(it) }
        )
    }

    companion object {
        val FETCH_TIMEOUT = 3.seconds
    }
}
