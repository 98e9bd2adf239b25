package com.s.callback;

/**
 * A session that a SessionFactory creates for a callback.
 */
public interface Session {
}
