package com.app.pipeline

import com.s.l.Subscriber
import com.s.pipeline.Stage

/** A stage that works on the value and passes it on through chain. */
interface Interceptor<T> : Stage {
    fun intercept(chain: Subscriber<Any?>, step: T)

    @Suppress("UNCHECKED_CAST")
    override fun apply(subscriber: Subscriber<Any?>, input: Any?) = intercept(subscriber, input as T)
}
