package com.s.service;

import com.s.core.ServiceBroker;
import com.s.factory.RequestFactory;
import com.s.gy.Machine;
import com.s.ha.ExecutionMode;
import com.s.ha.TransactionHost;
import com.s.state.StateId;

import java.util.List;

/**
 * A service run by a machine: it registers on the broker under its id, builds its machine from its
 * session, and sends through its dispatcher.
 */
public abstract class MachineService {
    protected final TransactionHost session;
    protected final Dispatcher dispatcher;
    protected final List<StateId> dependencies;
    protected final ExecutionMode mode;
    private final ServiceBroker broker;
    private final StateId stateId;
    public final Machine machine;

    protected MachineService(ServiceBroker broker, StateId stateId, TransactionHost session,
            List<StateId> dependencies, ExecutionMode mode) {
        this.broker = broker;
        this.stateId = stateId;
        this.session = session;
        this.dependencies = dependencies;
        this.mode = mode;
        this.dispatcher = new Dispatcher(broker);
        this.machine = createMachine();
        broker.register(this);
    }

    public final StateId stateId() {
        return stateId;
    }

    /** The request factory of the service registered under id. */
    protected final RequestFactory requestsFor(StateId id) {
        return broker.requestsFor(id);
    }

    /** A machine of one default-scope state over the service's session. */
    public Machine createMachine() {
        final Machine machine = new com.s.fsm.DefaultMachine(session, stateId());
        machine.addState(new com.s.fsm.State(new StateId(com.s.state.StateScope.defaultScope())));
        return machine;
    }

    /** Requests addressed to the service's own id. */
    public RequestFactory createRequestFactory() {
        return new RequestFactory(stateId());
    }
}
