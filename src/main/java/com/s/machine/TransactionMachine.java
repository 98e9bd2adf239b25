package com.s.machine;

import com.s.completion.FinalStep;
import com.s.gy.Machine;
import com.s.gy.StateMachine;
import com.s.ha.TransactionHost;
import com.s.ident.Identifier;
import com.s.label.Label;

/**
 * The SDK's transaction machine: its state names the step it is at; moveTo goes to another. A
 * kernel's machine also holds the processors it runs and the step it ends with.
 */
public class TransactionMachine extends StateMachine {
    private State state;
    private ProcessorChain processorChain;
    private FinalStep finalStep;

    public TransactionMachine(Identifier start) {
        super(null, new com.s.identity.Identifier(start.name));
        this.state = new State(start);
    }

    /** A kernel's machine over host, starting at the step label names. */
    public TransactionMachine(TransactionHost host, Label label) {
        super(host, label);
        this.state = new State(new Identifier(label.name));
    }

    public void moveTo(Identifier step) {
        this.state = new State(step);
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public Machine setProcessorChain(ProcessorChain processorChain) {
        this.processorChain = processorChain;
        return this;
    }

    @Override
    public Machine setFinalStep(FinalStep finalStep) {
        this.finalStep = finalStep;
        return this;
    }

    public static final class State extends com.s.gy.State {
        public final Identifier step;

        State(Identifier step) {
            super(new com.s.identity.Identifier(step.name));
            this.step = step;
        }
    }
}
