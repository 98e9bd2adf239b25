/*
 * Checks that the generated factory for the reader-info fetcher builds a working fetcher from
 * providers of a card reader and its status listener. The fetcher's fetch returns the very
 * ReaderInfo object that the reader was built with.
 */
package com.stripe.monitorlogsystem.dagger

import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener
import com.stripe.core.bbpos.hardware.StandInCardReader
import com.stripe.core.bbpos.hardware.dagger.BbposReaderModule_ProvideReaderInfoFetcherFactory
import com.stripe.hardware.status.ReaderInfo
import dagger.internal.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric: kotlinx-coroutines looks for android.os.Build, which only runs in Robolectric's sandbox.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DaggerFactoriesTest {
    /**
     * Wraps a ready value in a provider that returns that same value on each get, which is the
     * form the generated factory's create takes its inputs in.
     */
    private fun <T> of(value: T) = Provider { value }

    @Test
    fun readerInfoFetcherFactoryGivesTheReadersInfo() {
        val listener = ReactiveReaderStatusListener()
        val info = ReaderInfo()
        val fetcher = BbposReaderModule_ProvideReaderInfoFetcherFactory
            .create(of(StandInCardReader(listener, info)), of(listener)).get()
        // fetchReaderInfo suspends, so runBlocking runs it to completion on the test thread, and
        // assertSame fails on any equal but distinct ReaderInfo.
        assertSame(info, runBlocking { fetcher.fetchReaderInfo() }.getOrThrow())
    }
}
