package com.s.ez;

/**
 * Answers the card data a payment step is asked for: it gets the request's content and returns the
 * reply as raw TLV bytes.
 */
public interface CardResponder {
    byte[] respond(byte[] request);
}
