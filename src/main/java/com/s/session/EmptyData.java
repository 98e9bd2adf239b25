package com.s.session;

/**
 * Session data for a session that carries none.
 */
public final class EmptyData {
}
