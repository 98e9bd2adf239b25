package com.sdk.emv;

import com.s.identity.Identifier;
import com.sdk.card.Card;
import com.sdk.session.SessionConfiguration;
import com.sdk.session.TransactionSession;

import java.util.Iterator;

/**
 * An EMV card session: its card, the states its steps move through, the relay resistance attempt
 * counter and the time the last card command took, in milliseconds.
 */
public class EmvSession extends TransactionSession {
    public final Card card;
    public final Iterator<Identifier> steps;
    public int rrpCounter;
    public float elapsedTime;

    public EmvSession(SessionConfiguration configuration, Card card, Iterator<Identifier> steps) {
        super(configuration);
        this.card = card;
        this.steps = steps;
    }
}
