package com.zalratec.state;

/** Handles an event in a state. */
public interface Handler {
}
