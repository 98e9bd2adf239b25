package com.sdk.terminal;

/**
 * The terminal a transaction runs on.
 */
public interface TerminalContext {
}
