package com.app.pipeline

import com.s.l.Subscriber

/** A stage that works on the value and passes it on through subscriber. */
interface Handler<T> {
    fun handle(subscriber: Subscriber<T>, value: T)
}
