/*
 * Step whose apply ignores all three arguments and does nothing.
 */
package com.s.step;

import com.s.ha.TransactionHost;
import com.s.gy.Machine;

public final class NoOpStep implements com.s.step.Step {

    @Override
    public final void apply(final com.s.outcome.Outcome outcome, final TransactionHost host, final Machine machine) {
    }
}
