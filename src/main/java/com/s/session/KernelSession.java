package com.s.session;

import com.s.transaction.StepSequence;

public class KernelSession {
    private StepSequence steps;

    /** Installs the steps the kernel runs, in the order they were added. */
    public void setSteps(StepSequence steps) {
        this.steps = steps;
    }
}
