package com.s.tasks

import com.s.scheduling.CoroutineJobFactory

class TrackingJobSource(private val build: JobFactory) : JobSource {

    private val jobs = mutableListOf<Task<*>>()

    companion object {
        fun create(build: JobFactory = CoroutineJobFactory()): JobSource {
            return TrackingJobSource(build)
        }
    }

    override fun <R:Any> getJob(checkDelayMillis: Long): Task<R> {
        return synchronized(this) {
            build.createJob<R>(checkDelayMillis).also {
                jobs += it
            }
        }
    }

    override fun reset() {
        build.reset()
        synchronized(this) {
            jobs.forEach {
                it.cancel()
            }
            jobs.clear()
        }
    }
}
