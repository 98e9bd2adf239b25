package com.s.session;

/** Session data of a session that takes none. */
public final class EmptyData {
}
