/*
 * Picks delivery in TerminalManager.post: SYNC calls the endpoint's deliver directly, anything
 * else sends through its connection.
 */
package com.s.ha;

public enum ExecutionMode {
    SYNC,
    ASYNC
}
