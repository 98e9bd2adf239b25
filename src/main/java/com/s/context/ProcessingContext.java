/*
 * A kernel context that also carries three state identifiers the processing states move on to:
 * after preprocessing, after processing and after the online decision.
 */
package com.s.context;

import com.s.host.TransactionContext;
import com.s.identity.Identifier;
import com.s.session.KernelContext;
import com.s.session.TerminalHost;

/** Kernel context with the states the processing states move on to. */
public class ProcessingContext extends KernelContext implements TransactionContext {
    /**
     * This field is final and States has only final fields and getters, so the targets stay fixed
     * for the life of this context.
     */
    public final States states;

    /**
     * The data repository and terminal host go to the kernel context unchanged.
     */
    public ProcessingContext(Object dataRepository, TerminalHost terminalHost, States states) {
        super(dataRepository, terminalHost);
        this.states = states;
    }

    public static final class States {
        private final Identifier afterPreprocessing;
        private final Identifier afterProcessing;
        private final Identifier afterOnlineDecision;

        public States(Identifier afterPreprocessing, Identifier afterProcessing, Identifier afterOnlineDecision) {
            this.afterPreprocessing = afterPreprocessing;
            this.afterProcessing = afterProcessing;
            this.afterOnlineDecision = afterOnlineDecision;
        }

        public Identifier afterPreprocessing() {
            return afterPreprocessing;
        }

        public Identifier afterProcessing() {
            return afterProcessing;
        }

        public Identifier afterOnlineDecision() {
            return afterOnlineDecision;
        }
    }
}
