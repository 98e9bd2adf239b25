/*
 * Reads a card from a payload and a configuration into an Outcome.
 */
package com.s.hf;

import com.s.outcome.Outcome;

public interface CardReader {

    Outcome read(com.s.payload.Payload payload, com.s.config.Configuration configuration);
}
