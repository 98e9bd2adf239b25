package com.s.payload;

/**
 * Data handed to a card operation.
 */
public interface Payload {
}
