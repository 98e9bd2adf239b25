package com.stripe.core.stripeterminal.log;

import android.util.Log;

/** Writes to the Android log. */
public final class AndroidLog {
    private AndroidLog() {
    }

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
