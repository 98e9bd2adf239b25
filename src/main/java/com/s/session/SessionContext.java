package com.s.session;

/**
 * The context sessions are created in. current() is the one context of this process.
 */
public final class SessionContext {
    private static final SessionContext CURRENT = new SessionContext();

    private SessionContext() {
    }

    public static SessionContext current() {
        return CURRENT;
    }
}
