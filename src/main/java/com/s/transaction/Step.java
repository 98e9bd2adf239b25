package com.s.transaction;

import com.s.l.Subscriber;

/**
 * A step of a transaction sequence. handle is the sequence's entry point; execute does the work.
 */
public interface Step {
    void handle(Subscriber subscriber, Object o);

    void execute(StepContext stepContext);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Binds the context to the sequence's subscriber, then runs the step. */
        public static void handle(Step step, Subscriber subscriber, StepContext stepContext) {
            stepContext.subscriber = subscriber;
            step.execute(stepContext);
        }
    }
}
