package com.zaldanix.state;

/**
 * The events of the payment data step: request, response, result and the final one. Each instance
 * has its own ids, so the step and its factory must share one.
 */
public final class PaymentStates {
    public State requestState = new State(StateIds.newId());
    public State responseState = new State(StateIds.newId());
    public State resultState = new State(StateIds.newId());
    public State finalState = new State(StateIds.newId());
}
