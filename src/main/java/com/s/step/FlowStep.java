package com.s.step;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.terminal.TerminalContext;

/**
 * A step of the payment flow, run for a terminal on a host and machine.
 */
public interface FlowStep {
    void execute(TerminalContext terminal, TransactionHost host, Machine machine);
}
