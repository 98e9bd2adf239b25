package com.s.machine;

import com.s.ident.Identifier;

/**
 * The SDK's transaction machine: its state names the step it is at; moveTo goes to another.
 */
public class TransactionMachine {
    private State state;

    public TransactionMachine(Identifier start) {
        this.state = new State(start);
    }

    public void moveTo(Identifier step) {
        this.state = new State(step);
    }

    public State getState() {
        return state;
    }

    public static final class State {
        public final Identifier step;

        State(Identifier step) {
            this.step = step;
        }
    }
}
