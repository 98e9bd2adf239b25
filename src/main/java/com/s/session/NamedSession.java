package com.s.session;

/**
 * A session known by name within a session context.
 */
public final class NamedSession {
    public final SessionContext context;
    public final String name;

    public NamedSession(SessionContext context, String name) {
        this.context = context;
        this.name = name;
    }
}
