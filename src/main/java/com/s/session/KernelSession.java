package com.s.session;

public class KernelSession {
    private final State state = new State();

    /** The session's kernel state. */
    public State state() {
        return state;
    }

    /** What a kernel session holds while its steps run. */
    public static class State {
        public Object scheduler;
    }
}
