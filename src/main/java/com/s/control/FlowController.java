package com.s.control;

/**
 * Advances the payment flow once a step has run.
 */
public interface FlowController {
    void afterStep();

    void proceed();
}
