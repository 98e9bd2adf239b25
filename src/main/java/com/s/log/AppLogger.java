package com.s.log;

/**
 * Logger of one object, named by its class.
 */
public final class AppLogger {
    public final String name;

    public AppLogger(String name) {
        this.name = name;
    }
}
