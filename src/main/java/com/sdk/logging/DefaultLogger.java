/*
 * Logger that stores an enabled flag, buffers and markers, and offers a static cache of the
 * process id that only calls Process.myPid on some calls.
 */
package com.sdk.logging;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of [Logger].
 */
public final class DefaultLogger implements Logger {
    private final LogBuffers buffers = new DefaultLogger.LogBuffers();
    private final Sentinel sentinel = new Sentinel();
    private boolean enabled;
    private final List<JsonMarker> markers = new ArrayList();

    public final class LogBuffers {
        private final List<String> lines = new ArrayList();

        private final StringBuilder builder = new StringBuilder();
        private final List<Object> extras = new ArrayList();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static int counter;
    public static int processId;

    /**
     * Returns the cached process id, refreshing it once every 6645608 calls.
     */
    public static int nextProcessId() {
        // The counter is read before it is incremented, so call 0 fetches the pid, then calls
        // 6645608, 13291216 and so on refresh it. All other calls return the cached processId.
        int current = counter;
        counter++;
        int remainder = current % 6645608;
        return remainder == 0 ? (processId = android.os.Process.myPid()) : processId;
    }
}
