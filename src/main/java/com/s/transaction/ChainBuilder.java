package com.s.transaction;

/** A step sequence built for a fork: its steps run in the order they were added. */
public final class ChainBuilder<T> extends StepSequence<T> {
}
