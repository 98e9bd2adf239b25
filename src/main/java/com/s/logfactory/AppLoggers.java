package com.s.logfactory;

import com.s.log.AppLogger;

/**
 * Makes the logger of an object.
 */
public final class AppLoggers {
    private AppLoggers() {
    }

    public static AppLogger create(Object owner) {
        return new AppLogger();
    }
}
