package com.s.state;

import com.s.command.Command;
import com.s.gy.Machine;
import com.s.host.TransactionContext;

/** A kernel state, entered with the command that led to it. */
public interface State {
    void enter(Command previous, TransactionContext host, Machine machine);
}
