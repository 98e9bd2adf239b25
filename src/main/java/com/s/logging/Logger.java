package com.s.logging;

public final class Logger {
    private Logger() {
    }

    public static Logger create(String component, String name, String version) {
        return new Logger();
    }
}
