package com.s.transaction;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/**
 * What a step ends its work with when a rule does not hold: fail, or stop.
 */
public interface RuleRunner {

    /** The keys the numbered dispatch calls draw: a plain count, since the table they index is hidden. */
    java.util.PrimitiveIterator.OfInt instance = java.util.stream.IntStream.iterate(0, i -> i + 1).iterator();

    void fail(RuleCodes code);

    void stop(RuleCodes code);

    /** Ends the step with result; the chain goes on when proceed, else it ends here. */
    default void finish(Object result, boolean proceed) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " ends no step with a result");
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * The step cannot go on: fails runner with code. Bit 0 of mask leaves the code out; the
         * message and the record flag (bits 1 and 2) are not carried by these contexts.
         */
        public static void cannot(RuleRunner runner, RuleCodes code, UiRequest.MessageIdentifier message, boolean record, int mask) {
            runner.fail((mask & 1) != 0 ? null : code);
        }
    }
}
