package com.s.scheduling

/** Something scheduled that gives an R, which can be cancelled before it runs. */
interface Cancellable<R> {
    fun cancel()
}
