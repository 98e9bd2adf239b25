/*
 * Checks that fetching reader info returns what the reader reports, ends early with the reader's
 * own exception, and times out when the reader never answers. Each fetch runs in runBlocking, so
 * the test thread waits for the result. The reader and the fetcher share one status listener.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.hardware.status.ReaderException
import com.stripe.hardware.status.ReaderInfo
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric: kotlinx-coroutines looks for android.os.Build, which only runs in Robolectric's sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultReaderInfoFetcherTest {
    private val listener = ReactiveReaderStatusListener()

    private fun fetch(reader: ReaderInfoController) =
        runBlocking { DefaultReaderInfoFetcher(reader, listener).fetchReaderInfo() }

    @Test
    fun fetchReaderInfoGivesTheReadersInfo() {
        val info = ReaderInfo()
        assertSame(info, fetch(StandInCardReader(listener, info)).getOrThrow())
    }

    @Test
    fun aReaderExceptionEndsTheWaitEarlyWithThatFailure() {
        val failure = ReaderException()
        val started = System.nanoTime()
        val result = fetch(StandInCardReader(listener, ReaderInfo(), failure))
        assertSame(failure, result.exceptionOrNull())
        // Taking under 2 seconds shows the failure ended the wait well before the 3-second
        // timeout.
        assertTrue(System.nanoTime() - started < 2_000_000_000L)
    }

    @Test
    fun aSilentReaderFailsAfterThreeSeconds() {
        val started = System.nanoTime()
        val result = fetch(StandInCardReader(listener, null))
        assertTrue(result.exceptionOrNull() is TimeoutCancellationException)
        // At least 3 seconds pass before a TimeoutCancellationException is returned as the
        // failure.
        assertTrue(System.nanoTime() - started >= 3_000_000_000L)
    }
}
