package com.s.engine;

import com.s.l.DefaultFlow;
import com.s.transaction.Step;

/**
 * Steps of a flow fork, run in the order they were added on a child Flow (see Flow.forkWith).
 */
public class Chain<T> extends DefaultFlow<Object> {

    public Chain<T> then(Step step) {
        lift(step);
        return this;
    }
}
