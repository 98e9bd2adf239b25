package com.s.flow

import com.s.l.Subscriber

/**
 * What the steps of a pipeline work on: its state, and the moves that end a step. proceed and
 * complete go on to the next step; abort stops this pipeline and the ones it was forked from.
 */
class Execution<T>(private val state: T, private val parent: Execution<*>? = null) {
    private var subscriber: Subscriber<Any?>? = null

    fun bind(subscriber: Subscriber<Any?>) {
        this.subscriber = subscriber
    }

    fun state(): T = state

    fun proceed() {
        subscriber?.onNext(this)
    }

    fun complete() = proceed()

    fun abort() {
        subscriber?.cancel()
        parent?.abort()
    }

    /** Runs pipeline on the fork's state; the pipeline's own completion step takes it on from there. */
    fun <S> forkWith(context: ForkContext<S>, pipeline: Subscriber<Any?>) {
        pipeline.begin(Execution(context.state, this))
    }
}
