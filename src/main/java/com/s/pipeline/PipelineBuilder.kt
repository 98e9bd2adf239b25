package com.s.pipeline

/** A pipeline built stage by stage, ending with what runs on the value that passed every stage. */
class PipelineBuilder<T> : Pipeline<T>() {

    fun then(stage: Stage): PipelineBuilder<T> = apply { add(stage) }

    @Suppress("UNCHECKED_CAST")
    fun onComplete(action: (T) -> Unit): PipelineBuilder<T> = apply {
        lift { subscriber, value ->
            action(value as T)
            subscriber.onNext(value)
        }
    }
}
