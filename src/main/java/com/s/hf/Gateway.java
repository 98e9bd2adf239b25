/*
 * Contract for submitting, refunding and reversing transactions; reversal also takes the card read
 * result, and each call returns an Outcome.
 */
package com.s.hf;

import com.s.outcome.Outcome;

public interface Gateway {

    Outcome submit(com.s.payload.Payload payload, com.s.payload.Payload options);

    Outcome refund(com.s.payload.Payload payload, com.s.payload.Payload options);

    Outcome reverse(com.s.payload.Payload payload, com.s.card.CardReadResult cardReadResult, com.s.payload.Payload options);
}
