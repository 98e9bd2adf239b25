package com.galvevik.orchestration;

import com.galvevik.flow.Stage;
import com.s.l.DefaultFlow;
import com.s.l.Operator;

/** Stages run in the order they were added; each goes on to the next through its flow controller. */
public class Chain<T> extends DefaultFlow<Object> {

    public Chain<T> add(Stage stage) {
        lift((Operator<Object>) stage);
        return this;
    }
}
