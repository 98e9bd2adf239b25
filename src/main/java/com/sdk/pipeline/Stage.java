package com.sdk.pipeline;

/**
 * A stage of a transaction pipeline.
 */
public interface Stage<T> {
}
