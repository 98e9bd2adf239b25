package com.s.logsupport;

import com.s.logging.Logger;

public final class Loggers {
    private Loggers() {
    }

    /** The logger named after the instance's class. */
    public static Logger forInstance(Object instance) {
        return Logger.create("ContactlessReaderSdk::core", instance.getClass().getSimpleName(), "3.0.4");
    }
}
