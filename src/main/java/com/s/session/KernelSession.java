package com.s.session;

import com.s.transaction.StepSequence;

public class KernelSession {
    private final State state = new State();
    private final Results results = new Results();
    /** Whether the optional checks also run the availability and extended checks. */
    public boolean extendedChecks;
    /** The cryptogram that offline authentication recovered. */
    public byte[] block8;

    public Results results() {
        return results;
    }

    /** The session's kernel state. */
    public State state() {
        return state;
    }

    /** What a kernel session holds while its steps run. */
    public static class State {
        public Object scheduler;
    }

    /** How the session's checks ended. */
    public static class Results {
        private boolean failed;

        public void markFailed() {
            failed = true;
        }

        public boolean isFailed() {
            return failed;
        }
    }

    private StepSequence steps;

    /** Installs the steps the kernel runs, in the order they were added. */
    public void setSteps(StepSequence steps) {
        this.steps = steps;
    }
}
