package com.s.outcome;

/**
 * The outcome of a card operation.
 */
public interface Outcome {
}
