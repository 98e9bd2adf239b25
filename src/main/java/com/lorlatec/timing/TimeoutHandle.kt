package com.lorlatec.timing

import java.util.concurrent.ScheduledFuture

/** A scheduled timeout that can still be called off. */
class TimeoutHandle<T>(private val future: ScheduledFuture<T>) {
    fun cancel() {
        future.cancel(false)
    }
}
