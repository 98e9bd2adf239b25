package com.s.steps;

/**
 * One step of a kernel configuration.
 */
public interface ConfigStep {
}
