package com.s.transaction;

import com.s.l.DefaultFlow;
import com.s.l.Operator;

/**
 * Steps of a chain fork, run in the order they were added on a child Chain (see Chain.forkWith).
 */
public class PipelineBuilder extends DefaultFlow<Object> {

    public PipelineBuilder add(com.s.pipeline.Handler step) {
        lift((Operator<Object>) step);
        return this;
    }
}
