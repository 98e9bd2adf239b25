package com.s.state;

/**
 * The reader session a message host serves.
 */
public interface ReaderSession {
}
