package com.s.transaction

/** The steps of a forked chain, in the order they are added, then what runs once they all ran. */
class StepChainBuilder<T> {
    private val steps = StepSequence<T>()

    fun add(step: Step<*>): StepChainBuilder<T> {
        steps.add(step)
        return this
    }

    fun onComplete(block: (StepChain<T>) -> Unit): StepChainBuilder<T> {
        @Suppress("UNCHECKED_CAST")
        steps.lift { _, chain -> block(chain as StepChain<T>) }
        return this
    }

    fun build(): StepSequence<T> = steps
}
