/*
 * Hands out tasks, typed by their result, for a check delay in milliseconds.
 */
package com.s.tasks

interface JobFactory {
    fun <R : Any> createJob(checkDelayMillis: Long): Task<R>

    fun reset()
}
