package com.s.steps;

/**
 * Ends a kernel configuration.
 */
public final class CompletionStep implements ConfigStep {
}
