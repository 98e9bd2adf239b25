package com.s.host;

/**
 * The session a transaction step works for.
 */
public interface SessionData {
}
