package com.s.logfactory;

import com.s.log.AppLogger;

public final class AppLoggers {
    private AppLoggers() {
    }

    /** One logger for the given owner. */
    public static AppLogger create(Object owner) {
        return new AppLogger();
    }
}
