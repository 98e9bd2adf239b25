/*
 * Exercises the jobs handed out by TrackingJobSource. A job from getJob(delay) runs a block after
 * that many milliseconds and reports its value or throwable to the given callbacks. Calling cancel
 * stops one job, and reset is expected to stop all the jobs the source tracks. Dispatchers.Main is
 * replaced by a single-thread executor, so work sent to Main runs there. Latches with timeouts let
 * each test wait for a callback or show that none came.
 */
package com.s.tasks

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

// Kotlin's random source, used by the IO dispatcher, looks for android.os.Build, which only loads under Robolectric.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class TrackingJobSourceTest {
    /**
     * Backs Dispatchers.Main during each test.
     */
    private val main = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() = Dispatchers.setMain(main.asCoroutineDispatcher())

    @After
    fun tearDown() {
        // Main is restored before the executor shuts down, so no later test dispatches to a
        // stopped thread.
        Dispatchers.resetMain()
        main.shutdown()
    }

    @Test
    fun runsTheBlockAfterItsDelayAndReportsTheResult() {
        val done = CountDownLatch(1)
        val results = mutableListOf<Any>()
        val start = System.nanoTime()

        TrackingJobSource.create().getJob<String>(100).execute({ "read" }, { results += it; done.countDown() }, { results += it; done.countDown() })

        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf<Any>("read"), results)
        // A delay of 100 ms is 100_000_000 ns, so the time measured from before execute must be at
        // least that.
        assertTrue(System.nanoTime() - start >= 100_000_000)
    }

    @Test
    fun aFailingBlockIsReportedOnceAsItself() {
        val failures = mutableListOf<Throwable>()
        val error = IllegalStateException("no card")
        val done = CountDownLatch(1)

        TrackingJobSource.create().getJob<String>(10).execute({ throw error }, { done.countDown() }, { failures += it; done.countDown() })

        assertTrue(done.await(5, TimeUnit.SECONDS))
        // The pause leaves time for a second error report to arrive before the list is checked for
        // exactly one entry.
        Thread.sleep(50)
        assertEquals(listOf<Throwable>(error), failures)
    }

    @Test
    fun cancelStopsTheTaskAndLaterTasksStillRun() {
        val source = TrackingJobSource.create()
        val late = CountDownLatch(1)
        val task = source.getJob<String>(100)
        task.execute({ "late" }, { late.countDown() }, null)
        task.cancel()
        // Waiting 300 ms, three times the delay, shows that the cancelled block never reported.
        assertFalse(late.await(300, TimeUnit.MILLISECONDS))

        val next = CountDownLatch(1)
        // A new job from the same source still runs, so cancelling one job leaves the source
        // usable.
        source.getJob<String>(10).execute({ "next" }, { next.countDown() }, null)
        assertTrue(next.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun resetCancelsEveryTrackedTask() {
        val source = TrackingJobSource.create()
        val ran = CountDownLatch(2)
        source.getJob<Int>(100).execute({ 1 }, { ran.countDown() }, null)
        source.getJob<Int>(100).execute({ 2 }, { ran.countDown() }, null)

        source.reset()

        // Neither 100 ms job reports within 300 ms once reset is called.
        assertFalse(ran.await(300, TimeUnit.MILLISECONDS))
    }
}
