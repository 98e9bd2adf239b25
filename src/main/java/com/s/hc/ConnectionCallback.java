package com.s.hc;

/**
 * Callback of a session's connection.
 */
public interface ConnectionCallback {
}
