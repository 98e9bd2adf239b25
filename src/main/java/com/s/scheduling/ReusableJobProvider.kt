/*
 * Reuses one Job across requests and replaces it only once it has been cancelled.
 */
package com.s.scheduling

import kotlinx.coroutines.Job

class ReusableJobProvider: JobProvider {

    private var job: Job? = null

    override fun obtainJob(): Job {
        if (job == null || job?.isCancelled == true) {
            job = Job()
        }
        return job as Job
    }
}
