/*
 * Tests TimeoutStep and UiStep as operators on a DefaultFlow carrying a StepChain, with timers
 * scheduled through a TrackingJobSource. The main dispatcher is replaced by a single-thread
 * executor so delayed work runs off the test thread. The test thread blocks on a latch that the
 * final step counts down. TimeoutStep either fails the chain with TIMEOUT or goes on once the
 * reader reports an event. UiStep either shows the secondary request after the hold time or goes
 * on at once.
 */
package com.s.outcomestep

import com.s.l.DefaultFlow
import com.s.outcome.UiOutcomeData
import com.s.reader.ReaderEvents
import com.s.tasks.TrackingJobSource
import com.s.transaction.FailureReason
import com.s.transaction.Step
import com.s.transaction.StepChain
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The timers run on the delayed-job source, whose IO dispatcher needs android.os.Build (Robolectric).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class TimeoutStepTest {
    /**
     * Backs Dispatchers.Main for each test and is shut down in tearDown, after the main dispatcher
     * is reset.
     */
    private val main = Executors.newSingleThreadExecutor()
    private val reader = ReaderEvents()
    private val shown = mutableListOf<UiRequest>()
    /**
     * Count of one, so await returns true as soon as a run reaches last.
     */
    private val reached = CountDownLatch(1)
    /**
     * Shared with each chain; one UiStep test sets secondaryRequestFollows on it before running.
     */
    private val processing = ProcessingData(listOf(), listOf())

    private val last = object : Step<UiOutcomeData> {
        override fun process(chain: StepChain<UiOutcomeData>) {
            reached.countDown()
        }
    }

    @Before
    fun setUp() = Dispatchers.setMain(main.asCoroutineDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        main.shutdown()
    }

    private fun run(step: Step<UiOutcomeData>, data: UiOutcomeData): StepChain<UiOutcomeData> {
        // Every UI request the chain emits is appended to shown.
        val chain = StepChain(data, processing, reader, TrackingJobSource.create()) { shown += it }
        val flow = DefaultFlow<Any>()
        flow.lift(step).lift(last)
        flow.begin(chain)
        return chain
    }

    @Test
    fun withoutAReaderEventTheChainFailsOnTimeout() {
        // With a timeout value of 50 and no reader event, the 300 ms wait ends without last being
        // reached, and the chain carries TIMEOUT.
        val chain = run(TimeoutStep(), UiOutcomeData(null, null, null, false, 50))

        assertFalse(reached.await(300, TimeUnit.MILLISECONDS))
        assertEquals(FailureReason.TIMEOUT, chain.failure)
    }

    @Test
    fun aReaderEventBeforeTheTimeoutGoesOn() {
        val chain = run(TimeoutStep(), UiOutcomeData(null, null, null, false, 100))

        // Sent right after begin, while the timer is still pending.
        reader.onReaderEvent()

        assertTrue(reached.await(1, TimeUnit.SECONDS))
        // Waits long enough for a pending timer to have fired, to show it did not fail the chain
        // after the chain went on.
        Thread.sleep(200)
        assertNull(chain.failure)
    }

    @Test
    fun uiStepShowsTheSecondaryRequestAfterTheHoldTime() {
        processing.secondaryRequestFollows = true
        val secondary = UiRequest()
        val start = System.nanoTime()

        // holdTime is 2 on the primary request. The check below expects at least 200,000,000 ns
        // between start and reaching last, with only the secondary request shown.
        run(UiStep(), UiOutcomeData(null, UiRequest(holdTime = 2), secondary, false))

        assertTrue(reached.await(1, TimeUnit.SECONDS))
        assertTrue(System.nanoTime() - start >= 200_000_000)
        assertEquals(listOf(secondary), shown)
    }

    @Test
    fun uiStepGoesOnAtOnceWhenNotHolding() {
        run(UiStep(), UiOutcomeData(null, UiRequest(holdTime = 2), UiRequest(), false))

        // A zero wait means last must already have run inside begin, because
        // secondaryRequestFollows is left false here.
        assertTrue(reached.await(0, TimeUnit.MILLISECONDS))
        assertTrue(shown.isEmpty())
    }
}
