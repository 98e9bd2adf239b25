package com.app.pipeline

/** Stages run in the order they were added on one value; finish runs on a value that passed them all. */
typealias Pipeline<T> = PipelineBuilder<T>
