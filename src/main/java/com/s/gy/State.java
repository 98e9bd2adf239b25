package com.s.gy;

import com.s.handler.Handler;
import com.s.ha.TransactionHost;
import com.s.identity.Identifier;
import com.s.log.AppLogger;
import com.s.logfactory.AppLoggers;

import java.util.HashMap;
import java.util.Map;

public class State {
    public AppLogger logger = AppLoggers.create(this);

    public Identifier state;
    Map<Identifier, Handler> handlers;
    public Handler enterAction;
    private Handler exitAction;

    public State(Identifier state) {
        this.state = state;
        this.handlers = new HashMap<>();
    }

    public final State addHandler(Identifier msgName, Handler handler) {
        this.handlers.put(msgName, handler);
        return this;
    }


    public final void runEnterAction(TransactionHost host, Machine machine) {
        String stateName = state.name;
        if (this.enterAction != null) {
            enterAction.handle(null, host, machine);
        }
    }

    public final void runExitAction(TransactionHost host, Machine machine) {
        String stateName = state.name;
        if (this.exitAction != null) {
            exitAction.handle(null, host, machine);
        }
    }

}
