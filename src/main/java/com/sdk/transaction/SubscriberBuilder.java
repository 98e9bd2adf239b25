package com.sdk.transaction;

import com.s.l.DefaultFlow;
import com.s.l.Operator;

/** Builds a chain of steps, run in the order they are added. */
public final class SubscriberBuilder extends DefaultFlow<Object> {

    public SubscriberBuilder add(Operator operator) {
        lift(operator);
        return this;
    }
}
