package com.s.pipeline;

import com.s.l.Subscriber;

/**
 * One stage of a pipeline: it passes the input on with onNext, or ends the run with cancel.
 */
public interface Stage {
    void apply(Subscriber subscriber, Object input);
}
