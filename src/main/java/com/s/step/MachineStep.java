/*
 * Step that hands the payload fixed at construction to the machine and ignores the outcome and
 * host it receives.
 */
package com.s.step;

import com.s.ha.TransactionHost;
import com.s.gy.Machine;

public final class MachineStep implements com.s.step.Step {

    private com.s.payload.Payload payload;

    public MachineStep(com.s.payload.Payload payload) {
        this.payload = payload;
    }

    @Override
    public final void apply(final com.s.outcome.Outcome outcome, final TransactionHost host, final Machine machine) {
        machine.handle(payload);
    }
}
