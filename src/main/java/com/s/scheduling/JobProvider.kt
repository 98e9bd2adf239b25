/*
 * An interface with one method that supplies a coroutine Job.
 */
package com.s.scheduling

import kotlinx.coroutines.Job

interface JobProvider {
    fun obtainJob(): Job
}
