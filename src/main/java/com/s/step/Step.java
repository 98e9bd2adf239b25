/*
 * A single action applied with an outcome, a transaction host and a machine.
 */
package com.s.step;

import com.s.ha.TransactionHost;
import com.s.gy.Machine;
import com.s.outcome.Outcome;

public interface Step {

    void apply(Outcome outcome, TransactionHost host, Machine machine);
}
