package com.s.flow;

import com.s.l.Subscriber;

/** The step sequence a check step runs in, as the step's entry takes it. */
public interface Flow extends Subscriber<Object> {
}
