package com.s.terminal;

/**
 * The terminal a flow step runs for; it holds the transaction's session.
 */
public interface TerminalContext {
    Object getSession();
}
