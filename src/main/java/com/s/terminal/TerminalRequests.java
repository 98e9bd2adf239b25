package com.s.terminal;

import com.gardatia.tags.TlvSet;
import com.s.factory.RequestFactory;
import com.s.request.Request;
import com.s.request.RequestBuilder;
import com.s.state.StateId;
import com.s.state.StateScope;

/** Creates the requests of the terminal service. */
public final class TerminalRequests extends RequestFactory {
    static final StateId CREATE_SESSION = new StateId(StateScope.defaultScope(), "CREATE_SESSION");

    public TerminalRequests(final StateId machine) {
        super(machine);
    }

    /** A session of terminalConfig, asked for by the service of source. */
    public final Request createSession(final StateId source, final TlvSet terminalConfig) {
        final RequestBuilder builder = new RequestBuilder();
        builder.source = source;
        builder.machine = machineId;
        builder.command = CREATE_SESSION;
        builder.payload = terminalConfig;
        return builder.build();
    }

    /** A session without a terminal configuration, which ends the ongoing one. */
    public final Request createDefaultSession(final StateId source) {
        return createSession(source, null);
    }
}
