package com.zalratec.session;

/** One kernel session and the database it works on. */
public class Session {
    private final Object database;

    public Session(Object database) {
        this.database = database;
    }

    public Object getDatabase() {
        return database;
    }
}
