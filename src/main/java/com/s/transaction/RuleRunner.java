package com.s.transaction;

/**
 * What a step ends its work with when a rule does not hold: fail, or stop.
 */
public interface RuleRunner {

    void fail(RuleCodes code);

    void stop(RuleCodes code);

    /** Ends the step with result; the chain goes on when proceed, else it ends here. */
    default void finish(Object result, boolean proceed) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " ends no step with a result");
    }
}
