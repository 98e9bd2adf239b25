package com.zaldanix.host;

/**
 * Listener a step is made with.
 */
public interface StepListener {
}
