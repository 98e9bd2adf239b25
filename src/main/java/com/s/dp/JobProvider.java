/*
 * Declares a source of a single coroutine Job.
 */
package com.s.dp;

import kotlinx.coroutines.Job;

public interface JobProvider {
    Job getJob();
}
