/*
 * Records every task it creates so that reset can cancel them all. Creation and the
 * cancel-and-clear pass share the instance lock. The factory reset runs first, outside that lock.
 */
package com.s.tasks

import com.s.scheduling.CoroutineJobFactory

class TrackingJobSource(private val jobFactory: JobFactory) : JobSource {

    private val jobs = mutableListOf<Task<*>>()

    companion object {
        fun create(jobFactory: JobFactory = CoroutineJobFactory()): JobSource {
            return TrackingJobSource(jobFactory)
        }
    }

    override fun <R:Any> getJob(checkDelayMillis: Long): Task<R> {
        return synchronized(this) {
            jobFactory.createJob<R>(checkDelayMillis).also {
                jobs += it
            }
        }
    }

    override fun reset() {
        jobFactory.reset()
        synchronized(this) {
            jobs.forEach {
                it.cancel()
            }
            jobs.clear()
        }
    }
}
