package com.s.checks

import com.s.l.Subscriber
import com.s.pipeline.Stage

/** A stage that passes its input on when test holds (after pass), and otherwise runs fail and ends the run. */
class CheckStage<T>(
    private val test: (T) -> Boolean,
    private val pass: (T) -> Unit,
    private val fail: (T) -> Unit
) : Stage {
    @Suppress("UNCHECKED_CAST")
    override fun apply(subscriber: Subscriber<Any?>, input: Any?) {
        val value = input as T
        if (test(value)) {
            pass(value)
            subscriber.onNext(value)
        } else {
            fail(value)
            subscriber.cancel()
        }
    }
}
