package com.app.pipeline

import com.s.l.DefaultFlow
import com.s.l.Subscriber
import com.s.pipeline.Stage

/** Stages run in the order they were added on one value; onFinish runs on a value that passed them all. */
@Suppress("UNCHECKED_CAST")
class PipelineBuilder<T> {
    private val flow = DefaultFlow<Any?>()

    fun begin(stage: Stage): PipelineBuilder<T> = add(stage)

    fun add(stage: Stage): PipelineBuilder<T> = apply { flow.lift(stage::apply) }

    fun add(handler: Handler<T>): PipelineBuilder<T> = apply {
        flow.lift { subscriber, value -> handler.handle(subscriber as Subscriber<T>, value as T) }
    }

    fun onFinish(action: (T) -> Unit): PipelineBuilder<T> = apply {
        flow.lift { subscriber, value ->
            action(value as T)
            subscriber.onNext(value)
        }
    }

    fun then(stage: Stage): PipelineBuilder<T> = add(stage)

    fun finish(action: (T) -> Unit): PipelineBuilder<T> = onFinish(action)

    fun create(): PipelineBuilder<T> = this

    fun build(): PipelineBuilder<T> = this

    fun run(value: T) = flow.begin(value)
}
