package com.zalratec.kernel;

import com.s.callback.SessionCallback;
import com.zalratec.crypto.HashCalculator;
import com.zalratec.module.Module;
import com.zalratec.output.KernelOutput;
import com.zalratec.session.Session;
import com.zalratec.state.StateMachine;

import java.util.List;

/**
 * A kernel run over a session: its context, its service modules and the state machine that the
 * subclass builds, which is built once here.
 */
public abstract class Kernel {
    protected final Session session;
    protected final Object settings;
    protected final Object context;
    protected final List<Module> services;
    protected final SessionCallback callback;
    private final HashCalculator provider = new HashCalculator();
    protected final StateMachine stateMachine;

    protected Kernel(Session session, Object settings, Object context, List<Module> services, SessionCallback callback) {
        this.session = session;
        this.settings = settings;
        this.context = context;
        this.services = services;
        this.callback = callback;
        this.stateMachine = buildStateMachine();
    }

    public HashCalculator getProvider() {
        return provider;
    }

    public abstract StateMachine buildStateMachine();

    public abstract KernelOutput getOutput();
}
