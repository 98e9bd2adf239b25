/*
 * Creates delayed coroutine tasks that are all launched from the one ScopeHolder this factory
 * holds, and resets that holder on request.
 */
package com.s.scheduling

import com.s.tasks.JobFactory
import com.s.tasks.Task

class CoroutineJobFactory(private val scopeHolder: ScopeHolder = ScopeHolder()): JobFactory {
    override fun <R:Any> createJob(checkDelayMillis: Long): Task<R> {
        return DelayedTask(checkDelayMillis, scopeHolder)
    }

    override fun reset() {
        scopeHolder.reset()
    }

}
