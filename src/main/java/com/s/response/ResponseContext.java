/*
 * Adds one value to ProcessingContext: the identifier of the state to enter after a card response,
 * kept in a Transitions holder built in the constructor.
 */
package com.s.response;

import com.s.context.ProcessingContext;
import com.s.identity.Identifier;
import com.s.session.TerminalHost;

/** Processing context that also names the state after a card response. */
public class ResponseContext extends ProcessingContext {
    public final Transitions transitions;

    public ResponseContext(Object dataRepository, TerminalHost terminalHost, States states, Identifier afterResponse) {
        super(dataRepository, terminalHost, states);
        this.transitions = new Transitions(afterResponse);
    }

    /**
     * Its constructor is package-private, so code outside this package can read the identifier but
     * cannot make a holder; the value never changes.
     */
    public static final class Transitions {
        private final Identifier afterResponse;

        Transitions(Identifier afterResponse) {
            this.afterResponse = afterResponse;
        }

        public Identifier afterResponse() {
            return afterResponse;
        }
    }
}
