package com.s.ga;

import com.s.host.SessionData;
import com.s.ident.Identifier;

/**
 * A transaction session of the SDK: the ids of its builders and terminal, the ids of its machine
 * states, and the transaction.
 */
public final class SessionKey implements SessionData {
    public final Ids ids;
    public final States states;
    public final Transaction transaction;

    public SessionKey(Ids ids, States states, Transaction transaction) {
        this.ids = ids;
        this.states = states;
        this.transaction = transaction;
    }

    public interface Ids {
        Identifier envelopeBuilder();

        Identifier decisionBuilder();

        Identifier gateway();

        Identifier authorizeBuilder();

        Identifier terminal();
    }

    public interface States {
        Identifier completing();

        Identifier authorizing();

        Identifier ending();

        Identifier deciding();
    }

    public interface Transaction {
        Object summary();

        Object details();
    }
}
