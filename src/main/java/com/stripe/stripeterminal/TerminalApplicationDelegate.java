package com.stripe.stripeterminal;

import android.app.Application;

/** Hooks the SDK into the app's main process; Terminal.init needs it to have run. */
public final class TerminalApplicationDelegate {
    private static Application application;

    private TerminalApplicationDelegate() {}

    public static void onCreate(Application app) {
        application = app;
    }

    static Application getApplication() {
        return application;
    }
}
