package com.s.outcome;

import com.s.message.Message;

/**
 * A gateway's answer, sent on as a message.
 */
public class Outcome extends Message {
    public Outcome(Object payload) {
        this.payload = payload;
    }
}
