/*
 * Provides a coroutine context that joins the main dispatcher with a job from the provider, and
 * hands out the IO dispatcher for background work. reset cancels the current job if it is still
 * active and then builds a fresh context.
 */
package com.s.scheduling

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class DefaultDispatcherScope(
    private val jobProvider: JobProvider = ReusableJobProvider(),
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): DispatcherScope {

    override var coroutineContext: CoroutineContext = mainDispatcher + jobProvider.obtainJob()
        private set

    override val dispatcher: CoroutineDispatcher
        get() = ioDispatcher

    fun cancelJob() {
        coroutineContext.cancel()
    }

    override fun reset() {
        if (coroutineContext.isActive) {
            cancelJob()
        }
        // With ReusableJobProvider the cancelled job is replaced here, so the new context is
        // active again.
        coroutineContext = mainDispatcher + jobProvider.obtainJob()
    }

}
