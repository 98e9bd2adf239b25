package com.s.transaction;

import com.s.l.DefaultFlow;
import com.s.l.Operator;

/**
 * Steps run in the order they were added; each step goes on to the next through its context.
 */
public class StepSequence<T> extends DefaultFlow<Object> implements com.s.flow.Flow {

    public StepSequence<T> add(com.s.chain.Handler step) {
        lift((Operator<Object>) step);
        return this;
    }

    public StepSequence<T> add(com.s.flow.Handler step) {
        lift((Operator<Object>) step);
        return this;
    }

    public StepSequence<T> add(com.s.flow.FlowNode step) {
        lift((Operator<Object>) step);
        return this;
    }

    public StepSequence<T> add(Step step) {
        lift((Operator<Object>) step);
        return this;
    }

    public StepSequence<T> add(com.s.pipeline.Handler step) {
        lift((Operator<Object>) step);
        return this;
    }

    public StepSequence<T> then(Step step) {
        lift(step);
        return this;
    }
}
