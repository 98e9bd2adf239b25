/*
 * A Dagger module that provides the reader-info fetcher and its health logger.
 */
package com.stripe.core.bbpos.hardware.dagger

import com.stripe.core.bbpos.hardware.DefaultReaderInfoFetcher
import com.stripe.core.bbpos.hardware.ReactiveReaderStatusListener
import com.stripe.core.bbpos.hardware.ReaderInfoController
import com.stripe.core.hardware.reactive.ReaderInfoFetcher
import com.stripe.hardware.reactive.ReaderInfoHealthLogger
import com.stripe.jvmcore.logging.HealthLoggerBuilder
import dagger.Module
import dagger.Provides

@Module
object BbposReaderModule {
    /**
     * Builds DefaultReaderInfoFetcher from the controller that sends requests and the listener
     * whose flows carry the reader's answers.
     */
    @Provides
    fun provideReaderInfoFetcher(
        readerInfoController: ReaderInfoController,
        readerStatusListener: ReactiveReaderStatusListener,
    ): ReaderInfoFetcher = DefaultReaderInfoFetcher(readerInfoController, readerStatusListener)

    /**
     * Neither method is scoped, so each injection gets a new instance.
     */
    @Provides
    fun provideReaderInfoHealthLogger(healthLoggerBuilder: HealthLoggerBuilder): ReaderInfoHealthLogger =
        ReaderInfoHealthLogger(healthLoggerBuilder)
}
