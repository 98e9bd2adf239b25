/*
 * Runs a list of steps in order as one step.
 */
package com.s.step;

import com.s.ha.TransactionHost;
import com.s.gy.Machine;

import java.util.ArrayList;
import java.util.List;

public final class CompositeStep implements com.s.step.Step {

    public List<com.s.step.Step> steps = new ArrayList<>();

    /**
     * Each step gets the same arguments in list order; an empty list does nothing, and an
     * exception skips the remaining steps.
     */
    @Override
    public final void apply(final com.s.outcome.Outcome outcome, final TransactionHost host, final Machine machine) {
        steps.forEach(step -> step.apply(outcome, host, machine));
    }
}
