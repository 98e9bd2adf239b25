package com.s.logfactory;

import com.s.log.AppLogger;

public final class AppLoggers {
    private AppLoggers() {
    }

    public static AppLogger create(Object owner) {
        return new AppLogger(owner.getClass().getSimpleName());
    }
}
