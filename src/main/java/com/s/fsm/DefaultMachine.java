/*
 * A state machine driven by requests. States are stored by their id and transitions as directed
 * lists keyed by source state. handle routes each request to the current state's handler, or else
 * to the fallback. moveTo checks the transition list, then runs the old state's exit action and
 * the new state's enter action. Messages are refused, and reportError passes the message to the
 * listener.
 */
package com.s.fsm;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.handler.Handler;
import com.s.identity.Identifier;
import com.s.message.Message;
import com.s.request.Request;
import com.s.step.StepHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A machine that hands each request to the handler its current state has for the request's
 * target. The first state added is the current one.
 */
public class DefaultMachine implements Machine {
    protected final TransactionHost host;
    private final Identifier id;
    private final Map<Identifier, com.s.gy.State> states = new HashMap<>();
    private final Map<Identifier, List<Identifier>> transitions = new HashMap<>();
    /**
     * Null until the first addState; moveTo before any state is added throws NullPointerException.
     */
    private com.s.gy.State current;
    private com.s.gy.State start;
    private Handler listener;
    private StepHandler fallback;

    public DefaultMachine(TransactionHost host, Identifier id) {
        this.host = host;
        this.id = id;
    }

    /**
     * Hands the request to the current state's handler for its command (or, for a request without
     * one, its target), else to the fallback.
     */
    public void handle(Request request) {
        Identifier key = request.command() != null ? request.command() : request.target();
        // Only states of this package's State type carry handlers; for any other state, or none,
        // the fallback is used.
        StepHandler handler = current instanceof State ? ((State) current).stepHandlers.get(key) : null;
        if (handler == null) {
            handler = fallback;
        }
        if (handler == null) {
            // fail throws, so with neither a handler nor a fallback the request ends in an
            // IllegalStateException that wraps this one.
            fail(request, new IllegalStateException("No handler for " + (key != null ? key.name : null) + " in this state"));
            return;
        }
        handler.handle(request, host, this);
    }

    @Override
    public void fail(Request request, Exception e) {
        throw new IllegalStateException("Request to " + (request.target() != null ? request.target().name : null) + " failed", e);
    }

    @Override
    public Machine setFallbackHandler(StepHandler handler) {
        this.fallback = handler;
        return this;
    }

    @Override
    public Machine setListener(Handler callback) {
        this.listener = callback;
        return this;
    }

    @Override
    public Machine addTransition(Identifier source, Identifier target) {
        transitions.computeIfAbsent(source, key -> new ArrayList<>()).add(target);
        return this;
    }

    @Override
    public void moveTo(Identifier state) {
        // A target not listed under the current state's id is refused before any action runs, so
        // the current state stays unchanged.
        List<Identifier> allowed = transitions.get(current.state);
        if (allowed == null || !allowed.contains(state)) {
            throw new SecurityException("State transition is not allowed");
        }
        current.runExitAction(host, this);
        current = states.get(state);
        current.runEnterAction(host, this);
    }

    @Override
    public Machine addState(com.s.gy.State state) {
        if (current == null) {
            current = state;
        }
        // A state whose id is already present replaces the earlier entry in the map, but current
        // stays whichever state was added first.
        states.put(state.state, state);
        return this;
    }

    @Override
    public com.s.gy.State getCurrentState() {
        return current;
    }

    @Override
    public void handleMessage(Message message) {
        throw new UnsupportedOperationException("This machine takes requests, not messages");
    }

    @Override
    public Machine start() {
        // start moves only when a start state was set and is not already current, and that move
        // must be an allowed transition from the current state.
        if (start != null && current != start) {
            moveTo(start.state);
        }
        return this;
    }

    @Override
    public Machine addBidirectionalTransition(Identifier last, Identifier newState) {
        // Both directions go through addTransition, so calling this twice lists each target twice;
        // contains still works.
        addTransition(last, newState);
        addTransition(newState, last);
        return this;
    }

    @Override
    public void reportError(Message message, Exception e) {
        if (listener != null) {
            // The listener gets the message but not the exception; with no listener set, the error
            // is ignored.
            listener.handle(message, host, this);
        }
    }

    @Override
    public Machine setStartState(com.s.gy.State state) {
        // Only the first call has effect; it also registers the state, which becomes current if no
        // state was added before.
        if (start == null) {
            start = state;
            addState(state);
        }
        return this;
    }
}
