package com.app.steps

import com.s.l.DefaultFlow
import com.s.l.Subscriber
import com.s.transaction.Step
import com.s.transaction.TransactionContext

/**
 * Steps run in the order they were added on one context; each goes on with complete. A step works
 * on the context through execute (Kotlin) or process(Subscriber, Object) (Java).
 */
@Suppress("UNCHECKED_CAST")
class StepChain<T : TransactionContext<*>> {
    private val flow = DefaultFlow<Any?>()

    fun then(step: Step<*>): StepChain<T> = apply {
        flow.lift { subscriber, value ->
            Step.Helper.bind(step, subscriber, value as TransactionContext<*>)
            step.process(subscriber, value)
        }
    }

    fun whenDone(action: (T) -> Unit): StepChain<T> = apply {
        flow.lift { subscriber, value ->
            action(value as T)
        }
    }

    fun build(): Subscriber<Any?> = flow
}
