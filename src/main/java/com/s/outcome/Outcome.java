package com.s.outcome;

import com.s.message.PayloadMessage;

/**
 * The outcome of a card operation: a gateway's answer, sent on as a message.
 */
public class Outcome extends PayloadMessage {
    public Outcome(Object payload) {
        this.payload = payload;
    }
}
