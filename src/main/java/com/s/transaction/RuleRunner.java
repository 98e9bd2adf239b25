package com.s.transaction;

/**
 * What a step ends its work with when a rule does not hold: fail, or stop.
 */
public interface RuleRunner {

    void fail(RuleCodes code);

    void stop(RuleCodes code);
}
