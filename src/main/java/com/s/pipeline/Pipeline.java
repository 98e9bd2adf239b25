package com.s.pipeline;

import com.s.l.DefaultFlow;

/**
 * Stages run in the order they were added, each on what the one before passed on.
 */
public class Pipeline<T> extends DefaultFlow<Object> {

    public Pipeline<T> add(Stage stage) {
        lift(stage::apply);
        return this;
    }
}
