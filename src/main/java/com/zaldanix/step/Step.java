package com.zaldanix.step;

import com.s.gy.Machine;
import com.sdk.kernel.SessionBase;
import com.zaldanix.host.Connection;
import com.zaldanix.host.StepListener;
import com.zaldanix.machine.DefaultMachine;
import com.zaldanix.message.Message;
import com.zaldanix.state.State;
import com.zaldanix.transition.StateTransitionFactory;

import java.util.List;

/**
 * A host-link step: its id, the session its machine and actions share, and the states it goes
 * through, starting in the first. The host hands it messages through handle.
 */
public abstract class Step {
    protected final Connection connection;
    protected final State id;
    public final SessionBase session;
    protected final List<State> states;
    protected final StepListener listener;
    private Machine machine;

    protected Step(Connection connection, State id, SessionBase session, List<State> states, StepListener listener) {
        this.connection = connection;
        this.id = id;
        this.session = session;
        this.states = states;
        this.listener = listener;
    }

    public abstract Machine createStateMachine();

    public abstract StateTransitionFactory createTransitionFactory();

    public final State currentState() {
        return states.get(0);
    }

    /** Runs the message through the step's machine, made on the first message. */
    public final void handle(Message message) {
        if (machine == null) {
            machine = createStateMachine();
        }
        ((DefaultMachine) machine).handle(message);
    }
}
