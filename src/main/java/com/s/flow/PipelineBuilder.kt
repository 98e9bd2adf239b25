package com.s.flow

import com.s.l.DefaultFlow
import com.s.l.Subscriber
import com.s.transaction.Step

/** Steps run in the order added; once the last one goes on, the completion action runs. */
class PipelineBuilder {
    private val steps = mutableListOf<Step<*>>()
    private var onComplete: () -> Unit = {}

    fun add(step: Step<*>): PipelineBuilder = apply { steps += step }

    fun onComplete(action: () -> Unit): PipelineBuilder = apply { onComplete = action }

    fun build(): Subscriber<Any?> {
        val flow = DefaultFlow<Any?>()
        steps.forEach { flow.lift(it) }
        flow.lift { _, _ -> onComplete() }
        return flow
    }
}
