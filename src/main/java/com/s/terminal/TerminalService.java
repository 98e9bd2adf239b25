package com.s.terminal;

import com.gardatia.tags.TlvSet;
import com.s.core.MachineContext;
import com.s.core.ServiceBroker;
import com.s.ha.ExecutionMode;
import com.s.source.ServiceSource;
import com.s.state.StateId;
import com.s.state.StateScope;

/**
 * Service of the terminal session: a session request makes the session of its terminal
 * configuration, a default session request one with none.
 */
public final class TerminalService extends com.s.service.MachineService {

    public TerminalService(
            final ServiceBroker networkBroker,
            final ServiceSource serviceSource,
            final ExecutionMode messageDispatcher) {
        super(networkBroker, serviceSource.terminalId(), new Session(), null, messageDispatcher);
    }

    @Override
    public final com.s.gy.Machine createMachine() {
        final com.s.gy.Machine machine = new com.s.fsm.DefaultMachine(session, stateId());
        final com.s.fsm.State state = new com.s.fsm.State(new StateId(StateScope.defaultScope()));
        state.on(TerminalRequests.CREATE_SESSION, (request, host, owner) -> ((Session) host).terminalConfig = (TlvSet) request.payload());
        machine.addState(state);
        return machine;
    }

    @Override
    public final com.s.factory.RequestFactory createRequestFactory() {
        return new TerminalRequests(stateId());
    }

    /** The terminal configuration of the current session; none for a default session. */
    public static final class Session implements MachineContext {
        public TlvSet terminalConfig;
    }
}
