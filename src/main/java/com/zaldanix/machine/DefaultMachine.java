package com.zaldanix.machine;

import com.s.gy.Machine;
import com.s.ha.TransactionHost;
import com.s.handler.Handler;
import com.s.identity.Identifier;
import com.s.request.Request;
import com.s.step.StepHandler;
import com.zaldanix.action.StateAction;
import com.zaldanix.message.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A step's machine: each message goes to the action its current state has for the message's event,
 * else to the default handler. The first state added is the current one.
 */
public final class DefaultMachine implements Machine {
    private final TransactionHost host;
    private final Identifier id;
    private final Map<Identifier, com.s.gy.State> states = new HashMap<>();
    private final Map<Identifier, List<Identifier>> transitions = new HashMap<>();
    private com.s.gy.State current;
    private com.s.gy.State start;
    private Handler listener;
    private StepHandler fallback;
    private StateAction defaultHandler;

    public DefaultMachine(TransactionHost host, Identifier id) {
        this.host = host;
        this.id = id;
    }

    public void handle(Message message) {
        StateAction action = current instanceof StateConfig ? ((StateConfig) current).actions.get(message.getEvent()) : null;
        if (action == null) {
            action = defaultHandler;
        }
        if (action == null) {
            throw new IllegalStateException("No action for this message in this state");
        }
        action.execute(message, host, this);
    }

    public Machine setDefaultHandler(StateAction handler) {
        this.defaultHandler = handler;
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
        states.put(state.state, state);
        return this;
    }

    @Override
    public com.s.gy.State getCurrentState() {
        return current;
    }

    @Override
    public void handleMessage(com.s.message.Message message) {
        throw new UnsupportedOperationException("This machine takes step messages");
    }

    @Override
    public Machine start() {
        if (start != null && current != start) {
            moveTo(start.state);
        }
        return this;
    }

    @Override
    public Machine addBidirectionalTransition(Identifier last, Identifier newState) {
        addTransition(last, newState);
        addTransition(newState, last);
        return this;
    }

    @Override
    public void reportError(com.s.message.Message message, Exception e) {
        if (listener != null) {
            listener.handle(message, host, this);
        }
    }

    @Override
    public void fail(Request request, Exception e) {
        throw new IllegalStateException("Request failed", e);
    }

    @Override
    public Machine setFallbackHandler(StepHandler handler) {
        this.fallback = handler;
        return this;
    }

    @Override
    public Machine setStartState(com.s.gy.State state) {
        if (start == null) {
            start = state;
            addState(state);
        }
        return this;
    }
}
